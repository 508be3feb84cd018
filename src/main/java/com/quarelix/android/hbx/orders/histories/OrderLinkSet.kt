package com.quarelix.android.hbx.orders.histories

import android.text.TextUtils

import com.quarelix.android.hbx.meta.Link
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OrderLinkSet(
        @SerializedName("shipment_tracking_link")
        var shipmentTrackingLink: Link
) : Serializable {

    /**
     * False when the link or its href is null or empty.
     */
    fun hasShipmentTrackingLink(): Boolean {
        // Gson may leave the link null despite the declared type
        return !TextUtils.isEmpty(shipmentTrackingLink?.href)
    }

}
