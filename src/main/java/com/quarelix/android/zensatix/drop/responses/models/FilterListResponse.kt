package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

/**
 * The brands and categories a drop list can be filtered by.
 */
data class FilterListResponse(
    @SerializedName("brands") var brandsList: ArrayList<DropFilterItem>,
    @SerializedName("categories") var categoriesList: ArrayList<DropFilterItem>
)
