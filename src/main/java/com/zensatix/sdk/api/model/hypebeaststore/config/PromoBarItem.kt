/*
 * Describes one promo bar entry. isValid needs non-empty display text and type plus non-null
 * _links, and it does not check url or name.
 */
package com.zensatix.sdk.api.model.hypebeaststore.config

import java.io.Serializable

import unnamed.ResourceLinks
import com.google.gson.annotations.SerializedName

class PromoBarItem : Serializable {
    /**
     * Note the mapping: the JSON key name fills display, while code fills name.
     */
    @SerializedName("name") var display: String? = null

    @SerializedName("code") var name: String? = null

    @SerializedName("link") var url: String? = null

    @SerializedName("type") var type: String? = null // 'webpage', 'product', 'catalog'

    @SerializedName("_links") var _links: ResourceLinks? = null

    val isValid: Boolean
        get() = !display.isNullOrEmpty() && _links != null && !type.isNullOrEmpty()

    companion object {
        const val TYPE_WEBPAGE = "webpage"
        const val TYPE_PRODUCT = "product"
        const val TYPE_CATALOG = "catalog"
    }
}
