/*
 * Holds one physical shop read by Gson from snake_case keys; only url and note are declared
 * nullable, and its position comes as nested Coordinates.
 */
package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

data class DropPhysicalStore(
    @SerializedName ("iso_country_code")
    var countryCode: String,
    @SerializedName ("country")
    var country: String,
    @SerializedName ("name")
    var name: String,
    @SerializedName ("address")
    var address: String,
    @SerializedName ("url")
    var url: String?,
    @SerializedName ("note")
    var note: String?,
    @SerializedName ("coordinates")
    var coordinates: Coordinates
)
