/*
 * Serializable Gson model of a loyalty account: a points balance, a VIP level and a set of user
 * resource links.
 */
package com.zensatix.sdk.api.model.hypebeaststore.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only coinsBalance is declared nullable.
 */
data class LoyaltyPointsAccount
    (
    @SerializedName(value = "balance") var balance: Int,
    @SerializedName(value = "_links") var links: HbxUserLinks,
    @SerializedName(value = "vipLevel") var vipLevel: Int,
    @SerializedName(value = "coinsBalance") var coinsBalance: Int?
) : Serializable
