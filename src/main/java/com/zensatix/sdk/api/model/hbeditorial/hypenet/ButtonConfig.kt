/*
 * Gson-mapped call-to-action button for a slide; JSON href fills url and visibility fills
 * isVisible.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet

import com.google.gson.annotations.SerializedName

data class ButtonConfig(
    @SerializedName("text")
    var text: String,
    @SerializedName("href")
    var url: String,
    @SerializedName("visibility")
    var isVisible: Boolean
)
