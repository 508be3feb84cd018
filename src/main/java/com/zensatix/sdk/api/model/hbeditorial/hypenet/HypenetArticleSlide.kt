/*
 * Gson model of one slide in an article; template and font size stay raw strings.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet

import com.zensatix.sdk.api.model.hbeditorial.Medium
import com.google.gson.annotations.SerializedName

/**
 * The button and the three Medium fields are nullable, so a slide may lack any of them; image_url
 * also parses as a Medium.
 */
data class HypenetArticleSlide(
    @SerializedName("description")
    var description: String,
    @SerializedName("template")
    var template: String,
    @SerializedName("font_size")
    var fontSize: String,
    @SerializedName("cta_button")
    var buttonConfig: ButtonConfig?,
    @SerializedName("background_image")
    var backgroundImage: Medium?,
    @SerializedName("media")
    var media: Medium?,
    @SerializedName("image_url")
    var imageUrl: Medium?
)
