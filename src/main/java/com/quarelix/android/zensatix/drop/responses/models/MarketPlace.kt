/*
 * Gson-mapped marketplace listing: name and url are typed non-null, while date, time and note may
 * be null.
 */
package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

data class MarketPlace(
    @SerializedName("name") var name: String,
    @SerializedName("url") var url: String,
    @SerializedName("date") var date: String?,
    @SerializedName("time") var time: String?,
    @SerializedName("note") var note: String?
)
