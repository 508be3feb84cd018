/*
 * Pairs an href with the DropParams date fields that Gson reads from the nested "params" object.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName

data class Endpoint(
        @SerializedName("href")
        var href:String,
        @SerializedName("params")
        var params:DropParams
)
