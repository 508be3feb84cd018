/*
 * Holds one language choice as a Gson-mapped, Serializable record with nullable display text, name
 * and base URL.
 */
package com.quarelix.android.popbee.languages

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LanguageOption : Serializable {

    @SerializedName("display")
    var display : String? = null

    @SerializedName("name")
    var name : String? = null

    @SerializedName("base_url")
    var baseUrl : String? = null
}
