/*
 * Gson model of an image's media details: optional pixel width and height, plus its size variants.
 */
package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName

data class MediumDetail(
        @SerializedName("width")
        var width: Int?,

        @SerializedName("height")
        var height: Int?,

        @SerializedName("sizes")
        var sizes: Sizes
)
