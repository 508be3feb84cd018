package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

data class DropProductResponse(
    @SerializedName("product") var product: DropProduct?
)
