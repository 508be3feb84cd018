package com.zensatix.sdk.api.model.common

import com.google.gson.annotations.SerializedName as kn4

/**
 * Both this and WidgetBreakProduct read the same widget_feeds key, so the payload decides which
 * type applies.
 */
data class WidgetBreakBrand(
    @kn4("widget_feeds") val brands: BrandsObjects
)
