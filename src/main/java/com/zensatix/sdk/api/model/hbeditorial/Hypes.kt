package com.zensatix.sdk.api.model.hbeditorial

import java.io.Serializable

import com.google.gson.annotations.SerializedName as kn4

/**
 * Only display may be null; count and color must always hold a value.
 */
data class Hypes(
        @kn4("count")
        var count: Int,

        @kn4("color")
        var color: String,

        @kn4("display")
        var display: String?
): Serializable
