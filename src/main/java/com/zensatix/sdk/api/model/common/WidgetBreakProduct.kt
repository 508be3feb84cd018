/*
 * Gson model that reads the product feed stored under the key widget_feeds.
 */
package com.zensatix.sdk.api.model.common

import com.google.gson.annotations.SerializedName

data class WidgetBreakProduct(
    @SerializedName("widget_feeds") val products: ProductObject
)
