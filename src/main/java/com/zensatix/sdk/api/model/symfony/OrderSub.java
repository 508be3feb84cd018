/*
 * Holds an order or cart as decoded by Gson. It carries the order's line items, its totals split
 * by kind of adjustment, and order and shipping state strings. Money totals are longs and
 * totalQuantity is an int. ShoppingCart embeds this class as its "cart", and each OrderItem can
 * point back to its OrderSub.
 */
package com.zensatix.sdk.api.model.symfony;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OrderSub implements Serializable {

    /**
     * Java serialization version id: changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2845432755147429838L;

    /**
     * All amount fields are stored exactly as delivered, and no method here recomputes total from
     * subtotal and the adjustment fields.
     */
    @SerializedName("adjustments_total")
    public long adjustmentsTotal;

    /**
     * Kept as the raw string from "expires_at"; this class does no date parsing.
     */
    @SerializedName("expires_at")
    public String expiresAt;

    @SerializedName("id")
    public long id;

    /**
     * Starts as an empty list, so an order decoded without "items" still iterates safely, but
     * setItems accepts null and stores it.
     */
    @SerializedName("items")
    public ArrayList<OrderItem> items = new ArrayList<OrderItem>();

    @SerializedName("items_total")
    public long itemsTotal;

    /**
     * JSON key "state", the order's state, kept as free text and checked against no fixed set of
     * values.
     */
    @SerializedName("state")
    public String orderStatus;

    @SerializedName("promotion_adjustments_total")
    public long promotionAdjustmentsTotal;

    @SerializedName("shipping_adjustments_total")
    public long shippingAdjustmentsTotal;

    /**
     * JSON key "shipping_state", tracked separately from the order state.
     */
    @SerializedName("shipping_state")
    public String shippingStatus;

    @SerializedName("subtotal")
    public long subtotal;

    @SerializedName("tax_adjustments_total")
    public long taxAdjustmentsTotal;

    @SerializedName("total")
    public long total;

    /**
     * Number of units across all items, as reported by the JSON; no method here sums it from
     * items.
     */
    @SerializedName("total_quantity")
    public int totalQuantity;

    /**
     * Constructor
     */
    public OrderSub() {
    }

    public long getAdjustmentsTotal() {
        return adjustmentsTotal;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public long getId() {
        return id;
    }

    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public long getItemsTotal() {
        return itemsTotal;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public long getPromotionAdjustmentsTotal() {
        return promotionAdjustmentsTotal;
    }

    public long getShippingAdjustmentsTotal() {
        return shippingAdjustmentsTotal;
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    public long getSubtotal() {
        return subtotal;
    }

    public long getTaxAdjustmentsTotal() {
        return taxAdjustmentsTotal;
    }

    public long getTotal() {
        return total;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setAdjustmentsTotal(long adjustmentsTotal) {
        this.adjustmentsTotal = adjustmentsTotal;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItems(ArrayList<OrderItem> items) {
        this.items = items;
    }

    public void setItemsTotal(long itemsTotal) {
        this.itemsTotal = itemsTotal;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPromotionAdjustmentsTotal(long promotionAdjustmentsTotal) {
        this.promotionAdjustmentsTotal = promotionAdjustmentsTotal;
    }

    public void setShippingAdjustmentsTotal(long shippingAdjustmentsTotal) {
        this.shippingAdjustmentsTotal = shippingAdjustmentsTotal;
    }

    public void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public void setSubtotal(long subtotal) {
        this.subtotal = subtotal;
    }

    public void setTaxAdjustmentsTotal(long taxAdjustmentsTotal) {
        this.taxAdjustmentsTotal = taxAdjustmentsTotal;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

}
