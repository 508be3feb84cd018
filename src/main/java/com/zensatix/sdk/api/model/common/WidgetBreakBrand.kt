/*
 * Gson model that reads the brand list stored under the key widget_feeds.
 */
package com.zensatix.sdk.api.model.common

import com.google.gson.annotations.SerializedName

data class WidgetBreakBrand(
    @SerializedName("widget_feeds") val brands: BrandsObjects
)
