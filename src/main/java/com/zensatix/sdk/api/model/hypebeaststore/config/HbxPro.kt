/*
 * Gson model pairing a list of tiers, typed Any, with optional messaging text.
 */
package com.zensatix.sdk.api.model.hypebeaststore.config

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class HbxPro(
        @SerializedName("tiers") var tiers: List<Any>,
        @SerializedName("messaging") var messaging: String?
) : Serializable
