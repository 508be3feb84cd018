/*
 * Describes a brand section parsed by Gson: its type, display text and link, a "more" title and
 * link, and its list of BrandItems.
 */
package com.zensatix.sdk.api.model.common

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class BrandsObjects(
    @SerializedName("type") val type: String,
    @SerializedName("display") val display: String,
    @SerializedName("href") val href: String,
    @SerializedName("more_title") val moreTitle: String,
    @SerializedName("more_href") val moreHref: String,
    @SerializedName("items") val items: ArrayList<BrandItems>
)
