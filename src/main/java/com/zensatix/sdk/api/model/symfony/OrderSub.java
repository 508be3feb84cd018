package com.zensatix.sdk.api.model.symfony;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.kn4;

/**
 * An order with its totals, state strings and items; ShoppingCart holds one as its cart. Totals
 * are long, while totalQuantity is int.
 */
public class OrderSub implements Serializable {

    private static final long serialVersionUID = 2845432755147429838L;

    @kn4("adjustments_total")
    public long adjustmentsTotal;

    /**
     * Kept as a raw string; nothing here parses it.
     */
    @kn4("expires_at")
    public String expiresAt;

    @kn4("id")
    public long id;

    /**
     * Starts as an empty list, but setItems stores its argument as given, so null can replace it.
     * This differs from FilterPart, whose setters turn null into an empty list.
     */
    @kn4("items")
    public ArrayList<OrderItem> items = new ArrayList<OrderItem>();

    @kn4("items_total")
    public long itemsTotal;

    /**
     * Both states are plain strings, stored with no check against a fixed set of values.
     */
    @kn4("state")
    public String orderStatus;

    @kn4("promotion_adjustments_total")
    public long promotionAdjustmentsTotal;

    @kn4("shipping_adjustments_total")
    public long shippingAdjustmentsTotal;

    @kn4("shipping_state")
    public String shippingStatus;

    @kn4("subtotal")
    public long subtotal;

    @kn4("tax_adjustments_total")
    public long taxAdjustmentsTotal;

    @kn4("total")
    public long total;

    @kn4("total_quantity")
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
