/*
 * Gson-mapped raffle entry with the same fields as MarketPlace; only date, time and note are
 * declared nullable.
 */
package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

data class Raffle(
    @SerializedName("name") var name: String,
    @SerializedName("url") var url: String,
    @SerializedName("date") var date: String?,
    @SerializedName("time") var time: String?,
    @SerializedName("note") var note: String?
)
