/*
 * Gson model of a member tier extending MemberCardInfo, with every field null until its key
 * appears in the JSON.
 */
package com.zensatix.sdk.api.model.hypebeaststore.common

import com.google.gson.annotations.SerializedName
import unnamed.TierThreshold

class MemberTier : MemberCardInfo() {
        @SerializedName("personalised") var personalised: MemberCardInfo? = null
        @SerializedName("level") var level: Int? = null
        @SerializedName("name") var name: String? = null
        /**
         * This has the same type as the enclosing class, so tiers can chain through next until a
         * null ends the chain.
         */
        @SerializedName("next") var next: MemberTier? = null
        @SerializedName("qualifiedThreshold") var qualifiedThreshold: TierThreshold? = null
        @SerializedName("renewalThreshold") var renewalThreshold: TierThreshold? = null
}
