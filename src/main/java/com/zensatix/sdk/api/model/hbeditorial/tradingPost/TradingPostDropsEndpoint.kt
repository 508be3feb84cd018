/*
 * Holds drops navigation items; Gson leaves the list null if navigation is absent, despite its
 * type.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class TradingPostDropsEndpoint (
        @SerializedName("navigation") var navigation: ArrayList<DropsNavigationItem>
)
