/*
 * Describes one extra input field, with its name, display text, type and an optional disclaimer,
 * whose type defaults to "string".
 */
package com.quarelix.android.hbx.config.extraFields

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ExtraField : Serializable {
    @SerializedName("disclaimer")
    var disclaimer: String? = null
    @SerializedName("name")
    var name = ""
    @SerializedName("display")
    var display = ""
    @SerializedName("type")
    var type = "string"
}
