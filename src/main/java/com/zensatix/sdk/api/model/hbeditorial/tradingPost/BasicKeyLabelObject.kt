package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import unnamed.SerializedName

/**
 * Plain key/label pair; both are declared as non-null Strings.
 */
data class BasicKeyLabelObject(
        @SerializedName("key")
        var key:String,
        @SerializedName("label")
        var label:String
)
