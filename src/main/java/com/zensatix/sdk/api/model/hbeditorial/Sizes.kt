package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName as kn4

/**
 * Any of the four sizes may be absent, so check each for null.
 */
data class Sizes(
        @kn4("small")
        var smallSize: Size?,

        @kn4("medium")
        var mediumSize: Size?,

        @kn4("large")
        var largeSize: Size?,

        @kn4("xlarge")
        var xLargeSize: Size?
)
