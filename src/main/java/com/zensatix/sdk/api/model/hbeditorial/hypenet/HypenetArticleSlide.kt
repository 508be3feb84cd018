package com.zensatix.sdk.api.model.hbeditorial.hypenet

import com.zensatix.sdk.api.model.hbeditorial.Medium
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * fontSize is kept as a string; the button and all three image fields may be null.
 */
data class HypenetArticleSlide(
    @JsonKey("description")
    var description: String,
    @JsonKey("template")
    var template: String,
    @JsonKey("font_size")
    var fontSize: String,
    @JsonKey("cta_button")
    var buttonConfig: ButtonConfig?,
    @JsonKey("background_image")
    var backgroundImage: Medium?,
    @JsonKey("media")
    var media: Medium?,
    @JsonKey("image_url")
    var imageUrl: Medium?
)
