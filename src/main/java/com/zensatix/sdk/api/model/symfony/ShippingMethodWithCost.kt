package com.zensatix.sdk.api.model.symfony

import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.ShippingMethod

import java.io.Serializable

import com.google.gson.annotations.SerializedName as kn4

/**
 * Class representing the optional ShippingMethod with cost attached
 */
data class ShippingMethodWithCost(
        @kn4("method")
        var method: ShippingMethod,
        @kn4("amount")
        var amount: Long) : Serializable
