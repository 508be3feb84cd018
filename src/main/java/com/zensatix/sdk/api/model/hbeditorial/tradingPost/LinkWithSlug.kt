/*
 * Adds a slug string to the fields of Link, as read by Gson from JSON.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.Link

data class LinkWithSlug (
        @SerializedName("slug") var slug: String
) : Link()
