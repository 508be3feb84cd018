/*
 * Serializable choice among the named layouts, including an UNDEFINED entry.
 */
package com.usercentrics.sdk.unreal.model

import kotlinx.serialization.Serializable

@Serializable
enum class UnrealUsercentricsLayout {
    UNDEFINED,
    FULL,
    SHEET,
    POPUP_BOTTOM,
    POPUP_CENTER,
}
