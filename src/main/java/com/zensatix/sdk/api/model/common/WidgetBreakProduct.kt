package com.zensatix.sdk.api.model.common

import com.google.gson.annotations.SerializedName as kn4

/**
 * Shares the widget_feeds key with WidgetBreakBrand; only the target type differs.
 */
data class WidgetBreakProduct(
    @kn4("widget_feeds") val products: ProductObject
)
