package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

/**
 * A page of drops: {"drops": {page, pages, total, limit, _links, _embedded: {items}}}.
 */
data class DropsResponse(
    @SerializedName("drops") var dropsObject: DropsObject
)
