package com.quarelix.android.common.ui.utils

/**
 * The dialog button that was pressed, as DialogBuilder hands it to its callbacks.
 */
enum class DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
