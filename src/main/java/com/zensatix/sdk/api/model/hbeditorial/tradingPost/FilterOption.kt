/*
 * Describes one filter by key and label, with its "options_type" string, a "multiple_selection"
 * flag and the Option list Gson fills from "options".
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName

data class FilterOption(
        @SerializedName("key")
        var key:String,
        @SerializedName("label")
        var label:String,
        @SerializedName("options_type")
        var optionType:String,
        @SerializedName("multiple_selection")
        var isMultipleSelect:Boolean,
        @SerializedName("options")
        var options: ArrayList<Option>
)
