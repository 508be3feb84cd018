/*
 * Serializable Gson model of a member card, holding a card image string and its theme colours.
 */
package com.zensatix.sdk.api.model.hypebeaststore.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class MemberCardInfo() : Serializable {

    @SerializedName("cardImage")
    var cardImage:String? = null

    @SerializedName("themeColors")
    var themeColors:MemberCardInfoColor? = null
}
