/*
 * Gson model grouping an image's small, medium, large and xlarge size variants.
 */
package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName

/**
 * Each variant is nullable, so any of them may be missing.
 */
data class Sizes(
        @SerializedName("small")
        var smallSize: Size?,

        @SerializedName("medium")
        var mediumSize: Size?,

        @SerializedName("large")
        var largeSize: Size?,

        @SerializedName("xlarge")
        var xLargeSize: Size?
)
