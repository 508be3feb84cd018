/*
 * Holds the nested "_embedded" block of an HBXOrder: contact email, billing and shipping
 * addresses, shipment tracking code and courier, payment method, a ShippingMethod object, and a
 * status string. Every member is a plain accessor. The addresses and payment method arrive as
 * single strings rather than structured objects.
 */
package com.zensatix.sdk.api.model.hypebeaststore.orderHistory;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class EmbeddedOrderInfo implements Serializable {
    private static final long serialVersionUID = 3126449315517606151L;

    @SerializedName("email")
    public String email = null;

    @SerializedName("billing_address")
    public String billingAddress;

    @SerializedName("shipping_address")
    public String shippingAddress;

    @SerializedName("shipment_tracking_code")
    public String shipmentTrackingCode;

    @SerializedName("shipment_courier")
    public String shipmentCourier;

    @SerializedName("payment_method")
    public String paymentMethod;

    /**
     * Parsed from a nested JSON object into ShippingMethod, and null when the key is absent.
     */
    @SerializedName("shipping_method")
    public ShippingMethod shippingMethod;

    /**
     * This block's "state" key is a separate value from the outer order's "state", which HBXOrder
     * maps to orderStatus. The two can differ.
     */
    @SerializedName("state")
    public String orderStatusDescription;

    public String getBillingAddress() {
        return billingAddress;
    }

    public String getEmail() {
        return email;
    }

    public String getOrderStatusDescription() {
        return orderStatusDescription;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getShipmentCourier() {
        return shipmentCourier;
    }

    public String getShipmentTrackingCode() {
        return shipmentTrackingCode;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public ShippingMethod getShippingMethod() {
        return shippingMethod;
    }

    public void setBillingAddress(String billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOrderStatusDescription(String orderStatusDescription) {
        this.orderStatusDescription = orderStatusDescription;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setShipmentCourier(String shipmentCourier) {
        this.shipmentCourier = shipmentCourier;
    }

    public void setShipmentTrackingCode(String shipmentTrackingCode) {
        this.shipmentTrackingCode = shipmentTrackingCode;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setShippingMethod(ShippingMethod shippingMethod) {
        this.shippingMethod = shippingMethod;
    }
}
