package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName as kn4

/**
 * Width and height may be null, but sizes must always be present.
 */
data class MediumDetail(
        @kn4("width")
        var width: Int?,

        @kn4("height")
        var height: Int?,

        @kn4("sizes")
        var sizes: Sizes
)
