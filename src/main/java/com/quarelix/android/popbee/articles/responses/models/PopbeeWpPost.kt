/*
 * Extends WpPost with the site-specific block read from "popbee_specific"; hasGallery is false
 * when that block or its gallery is null or empty.
 */
package com.quarelix.android.popbee.articles.responses.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PopbeeWpPost : WpPost(), Serializable {

    @SerializedName("popbee_specific")
    var popbeeSpecific: PopbeeSpecific? = null

    fun hasGallery(): Boolean {
        return (popbeeSpecific?.gallery?.size ?: 0) > 0
    }

    companion object {
        @JvmStatic
        val serialVersionUID: Long = 1707694701129809601
    }
}
