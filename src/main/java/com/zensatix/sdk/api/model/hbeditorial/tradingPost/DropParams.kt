/*
 * Holds year, month and day as strings, taken from the JSON text with no numeric parsing.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName

data class DropParams(
        @SerializedName("year")
        var year:String,
        @SerializedName("month")
        var month:String,
        @SerializedName("day")
        var day:String
)
