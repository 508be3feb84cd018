package com.zensatix.sdk.api.model.hypebeaststore.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Model the configuration of a loyalty program tier
 * @property tier [String] Depends on the loyalty program.
 * @property vipLevel [Int] Level, within the loyalty program, of this tier
 * @property name [String] Name for this loyalty program tier
 * @property threshold [Int] Threshold for the tier
 * @property perkDescriptions [List] Perk descriptions
 */
data class LoyaltyProgramConfig
    (
    @SerializedName(value = "tier") var tier: String,
    @SerializedName(value = "vipLevel") var vipLevel: Int,
    @SerializedName(value = "name") var name: String,
    @SerializedName(value = "threshold") var threshold: Int,
    @SerializedName(value = "perkDescriptions") var perkDescriptions: List<String>
) : Serializable
