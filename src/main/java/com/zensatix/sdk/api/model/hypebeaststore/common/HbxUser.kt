package com.zensatix.sdk.api.model.hypebeaststore.common

import com.zensatix.sdk.api.model.hypebeaststore.common.Customer
import unnamed.Money
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Model for the representation of a user
 *
 * @property customer [Customer]
 * @property id [Int] ID of the user
 * @property username [String] Username
 * @property email [String] Email
 * @property links [HbxUserLinks] containing several links for each resource. The keys are defined in {@link HbxUserLinks}.
 * @property createdAt [String] Creation date string
 * @property verifiedAt [String] Verification date string
 * @property userSizeMeasurement HbxSizeMeasurement
 * @property activeCoins [Int] Active coins
 * @property activeCoinsMoney [Money] Monetary representation of the active coins
 * @property totalCoins [Int] Total coins
 * @property totalCoinsMoney [Money] Monetary representation of the total coins
 * @property tier [MemberTier] Member tier for the user
 */
data class HbxUser
    (
    @SerializedName(value = "customer") var customer: Customer,
    @SerializedName(value = "id") var id: Int,
    @SerializedName(value = "username") var username: String,
    @SerializedName(value = "email") var email: String,
    @SerializedName(value = "_links") var links: HbxUserLinks,
    @SerializedName(value = "createdAt") var createdAt: String?,
    @SerializedName(value = "verifiedAt") var verifiedAt: String?,
    @SerializedName(value = "userSizeMeasurement") var userSizeMeasurement: HbxSizeMeasurement,
    @SerializedName(value = "activeCoins") var activeCoins: Int? = 0,
    @SerializedName(value = "activeCoinsMoney") var activeCoinsMoney: Money? = null,
    @SerializedName(value = "totalCoins") var totalCoins: Int? = 0,
    @SerializedName(value = "totalCoinsMoney") var totalCoinsMoney: Money? = null,
    @SerializedName(value = "tier") var tier: MemberTier? = null
) : Serializable
