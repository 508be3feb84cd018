package com.zensatix.sdk.api.model.hbeditorial.hypenet

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Call-to-action button; JSON "href" maps to url and "visibility" to isVisible.
 */
data class ButtonConfig(
    @JsonKey("text")
    var text: String,
    @JsonKey("href")
    var url: String,
    @JsonKey("visibility")
    var isVisible: Boolean
)
