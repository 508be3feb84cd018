/*
 * Holds a count, a color and an optional display text, which Gson reads from JSON keys of the same
 * names.
 */
package com.zensatix.sdk.api.model.hbeditorial

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Hypes(
        @SerializedName("count")
        var count: Int,

        @SerializedName("color")
        var color: String,

        @SerializedName("display")
        var display: String?
): Serializable
