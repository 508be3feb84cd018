/*
 * Holds one store entry from a where-to-buy response, with every field nullable so that Gson can
 * leave out any key.
 */
package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

data class DropStore(
    @SerializedName("iso_country_code") var countryCode: String?,
    @SerializedName("country") var country: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("address") var address: String?,
    @SerializedName("url") var url: String?,
    @SerializedName("note") var note: String?,
    @SerializedName("coordinates") var coordinates: Coordinates?,
    @SerializedName("date") var date: String?,
    @SerializedName("time") var time: String?) {
    // Read by the newer where-to-buy pages (WhereToBuyFragment, WhereToBuyFragment2).
    @SerializedName("city") var city: String? = null
    /**
     * Like city, region and tag are declared in the class body, so Gson still fills them from
     * JSON, but the data class's equals, hashCode, copy and toString leave them out.
     */
    @SerializedName("region") var region: String? = null
    @SerializedName("tag") var tag: String? = null
}
