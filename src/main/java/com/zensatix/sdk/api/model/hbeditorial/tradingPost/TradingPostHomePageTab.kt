/*
 * Gson model for a trading post home page response, mapping the "tabs", "currencies" and
 * "endpoints" JSON keys onto menu tabs, currency key/label pairs and the endpoint set.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.MenuItem

data class TradingPostHomePageTab(
        @SerializedName("tabs")
        var tabs : ArrayList<MenuItem>,
        @SerializedName("currencies")
        var supportedCurrencies : ArrayList<BasicKeyLabelObject>,
        @SerializedName("endpoints")
        var tradingPostEndpoints : TradingPostEndpoints
)
