/*
 * Gson maps a drop's where-to-buy JSON object here, one store list per sales channel.
 */
package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

/**
 * The raffle and marketplace lists also hold DropStore, not Raffle or MarketPlace.
 */
data class DropWhereToBuy(
    @SerializedName("online_stores") var onlineStoreList: ArrayList<DropStore>,
    @SerializedName("physical_stores") var physicalStoreList: ArrayList<DropStore>,
    @SerializedName("raffle") var raffleList: ArrayList<DropStore>,
    @SerializedName("marketplace") var marketplaceList: ArrayList<DropStore>

)
