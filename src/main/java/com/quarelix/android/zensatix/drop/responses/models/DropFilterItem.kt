package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

/**
 * filterValue is what the drops list takes in its brands or categories query.
 */
data class DropFilterItem(
    @SerializedName("name") var filterName: String,
    @SerializedName("slug") var filterValue: String
)
