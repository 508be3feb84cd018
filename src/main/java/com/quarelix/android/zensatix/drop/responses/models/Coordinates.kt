package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills long from the JSON key "lng". Either value is null when its key is absent.
 */
data class Coordinates(
    @SerializedName ("lat")
    var lat: Float?,
    @SerializedName ("lng")
    var long: Float?
) {
    // A map link of the shop, read by WhereToBuyFragment2 before the coordinates.
    @SerializedName("google")
    var google: String? = null

    override fun toString(): String{
        return "Coordinates(lat=$lat, long=$long)"
    }
}
