/*
 * Serializable Gson model of a member card's named theme colour strings, each starting as null and
 * staying null when the JSON omits it.
 */
package com.zensatix.sdk.api.model.hypebeaststore.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class MemberCardInfoColor() : Serializable {

    @SerializedName("label")
    var label:String? = null

    @SerializedName("muted")
    var muted:String? = null

    @SerializedName("primary")
    var primary:String? = null

    @SerializedName("secondary")
    var secondary:String? = null

    @SerializedName("title")
    var title:String? = null

}
