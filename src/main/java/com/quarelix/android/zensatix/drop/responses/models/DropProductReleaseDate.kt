package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

data class DropProductReleaseDate(
    @SerializedName("date") var date: String?,
    @SerializedName("country") var country: String?
)
