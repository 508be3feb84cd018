/*
 * Pairs a key with a label, each filled by Gson from the same-named JSON field.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName

data class BasicKeyLabelObject(
        @SerializedName("key")
        var key:String,
        @SerializedName("label")
        var label:String
)
