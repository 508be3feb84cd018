/*
 * Serializable response model with an optional error message, null by default.
 */
package com.quarelix.android.common.eventLogging.response.models

import java.io.Serializable

class GeneralResponse : Serializable {
    var error: String? = null

    companion object
}
