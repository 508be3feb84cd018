package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

data class DropsEmbedPayload(
    @SerializedName("items") var items: ArrayList<DropData>
)
