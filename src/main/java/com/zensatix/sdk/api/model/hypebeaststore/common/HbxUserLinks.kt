package com.zensatix.sdk.api.model.hypebeaststore.common

import com.zensatix.sdk.api.model.common.BaseLink
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Container for a user's resource links
 * @property self [BaseLink] To get the own user profile
 * @property sizeMeasurement [BaseLink] To get the user size measurements
 * @property defaultWishlist [BaseLink] To get the default user wishlist
 * @property latestCart [BaseLink] To get the latest user cart
 */
class HbxUserLinks
    (
    @SerializedName(value = "self") var self: BaseLink,
    @SerializedName(value = "sizeMeasurement") var sizeMeasurement: BaseLink?,
    @SerializedName(value = "defaultWishlist") var defaultWishlist: BaseLink?,
    @SerializedName(value = "latestCart") var latestCart: BaseLink?
) : Serializable
