/*
 * Maps JSON that decides whether to show an ad, with its key-value targeting pairs.
 */
package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName

data class AdTargetingListObject(
    @SerializedName("show_ad")
    var showAd: Boolean?,

    @SerializedName("ad_targeting")
    var adTargetingList: ArrayList<AdTargetingObject>?
)
