/*
 * Holds one named link and its display text, mapped from the JSON keys name, display and link.
 */
package com.quarelix.android.hbx.config

import com.google.gson.annotations.SerializedName

data class LocalizedLink(
    @SerializedName("name")
    var name:String,
    @SerializedName("display")
    var display:String,
    @SerializedName("link")
    var link:String
)
