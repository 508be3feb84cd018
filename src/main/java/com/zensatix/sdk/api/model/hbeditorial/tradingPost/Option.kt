/*
 * Maps one option object from JSON, turning snake_case type_key and type_value into camelCase;
 * only typeValue is declared nullable.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName

data class Option(
        @SerializedName("key") var key: String,
        @SerializedName("label") var label: String,
        @SerializedName("type") var type: String,
        @SerializedName("type_key") var typeKey: String,
        @SerializedName("type_value") var typeValue: String?
)
