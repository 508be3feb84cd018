package com.zensatix.sdk.api.model.symfony

import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.ShippingMethod

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Class representing the optional ShippingMethod with cost attached
 */
data class ShippingMethodWithCost(
        @SerializedName("method")
        var method: ShippingMethod,
        @SerializedName("amount")
        var amount: Long) : Serializable
