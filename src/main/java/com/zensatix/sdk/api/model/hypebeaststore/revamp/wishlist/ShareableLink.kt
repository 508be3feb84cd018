/*
 * Gson model for a wishlist's two links: its own "self" link and a "shareable" one.
 */
package com.zensatix.sdk.api.model.hypebeaststore.revamp.wishlist

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.common.BaseLink

data class ShareableLink(
        @SerializedName("self")
        var self: BaseLink,
        @SerializedName("shareable")
        var shareable: BaseLink
)
