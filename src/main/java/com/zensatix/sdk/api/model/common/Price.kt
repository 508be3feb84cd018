package com.zensatix.sdk.api.model.common

import com.google.gson.annotations.SerializedName as kn4

/**
 * Equality compares amount, currency and both display strings together.
 */
data class Price(
    @kn4("amount")
    val amount: Int,
    @kn4("currency")
    val currency: String,
    @kn4("display")
    val display: String,
    @kn4("fractionDisplay")
    val fractionDisplay: String
)
