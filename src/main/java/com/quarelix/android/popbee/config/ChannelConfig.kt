/*
 * Describes one channel parsed from JSON and reports whether it offers any login method.
 */
package com.quarelix.android.popbee.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChannelConfig (
    @SerializedName("name")
    var name: String,
    @SerializedName("display")
    var display: String,
    @SerializedName("base_url")
    var baseUrl: String,
    @SerializedName("supported_login_methods")
    var supportedLoginMethods: List<String> = arrayListOf()
) : Serializable {

    fun supportsLogin(): Boolean {
        // The nullable cast means a null list at runtime yields false instead of throwing.
        return (supportedLoginMethods as List<String>?)?.isNotEmpty() == true
    }
}
