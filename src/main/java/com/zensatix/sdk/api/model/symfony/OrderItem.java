/*
 * Describes one line of an order as decoded by Gson: the variant ordered, its quantities at each
 * stage, unit prices and totals. The owning order is linked back through an OrderSub, whose items
 * list in turn holds OrderItem instances. toCartOrderItem turns the line into a CartOrderItem of
 * variant id and quantity for use with the cart.
 */
package com.zensatix.sdk.api.model.symfony;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import unnamed.CartOrderItem;

/**
 * Order item
 */
public class OrderItem implements Serializable {

    /**
     * Java serialization version id: changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 6270419251981112863L;

    /**
     * Amounts on this class are ints, while the matching totals on OrderSub are longs. Values are
     * stored as delivered, with no scaling or rounding here.
     */
    @SerializedName("adjustments_total")
    public int adjustmentsTotal;

    @SerializedName("id")
    public long id;

    /**
     * Flag from the JSON "immutable" key; nothing in this class acts on it.
     */
    @SerializedName("immutable")
    public boolean immutable;

    /**
     * Back-reference to the order containing this line; null when the JSON item does not embed its
     * order.
     */
    @SerializedName("order")
    public OrderSub order;

    /**
     * The quantity passed to CartOrderItem by toCartOrderItem.
     */
    @SerializedName("quantity")
    public int quantity;

    /**
     * Counts of units backordered, cancelled, ordered and returned are separate JSON keys, and no
     * code here checks them against quantity.
     */
    @SerializedName("quantity_backordered")
    public int quantityBackordered;

    @SerializedName("quantity_cancelled")
    public int quantityCancelled;

    @SerializedName("quantity_ordered")
    public int quantityOrdered;

    @SerializedName("quantity_returned")
    public int quantityReturned;

    @SerializedName("tax_adjustment_total")
    public int taxAdjustmentTotal;

    @SerializedName("total")
    public int total;

    /**
     * Per-unit prices for the sold, regular and wholesale price points, each taken from its own
     * JSON key.
     */
    @SerializedName("unit_price")
    public int unitPrice;

    @SerializedName("unit_regular_price")
    public int unitRegularPrice;

    @SerializedName("unit_wholesale_price")
    public int unitWholesalePrice;

    /**
     * Must be non-null before toCartOrderItem is called, since that method reads the variant's id.
     */
    @SerializedName("variant")
    public Variant variant;

    /**
     * Constructor
     */
    public OrderItem() {
    }

    public int getAdjustmentsTotal() {
        return adjustmentsTotal;
    }

    public long getId() {
        return id;
    }

    public OrderSub getOrder() {
        return order;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getQuantityBackordered() {
        return quantityBackordered;
    }

    public int getQuantityCancelled() {
        return quantityCancelled;
    }

    public int getQuantityOrdered() {
        return quantityOrdered;
    }

    public int getQuantityReturned() {
        return quantityReturned;
    }

    public int getTaxAdjustmentTotal() {
        return taxAdjustmentTotal;
    }

    public int getTotal() {
        return total;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public int getUnitRegularPrice() {
        return unitRegularPrice;
    }

    public int getUnitWholesalePrice() {
        return unitWholesalePrice;
    }

    public Variant getVariant() {
        return variant;
    }

    public boolean isImmutable() {
        return immutable;
    }

    public void setAdjustmentsTotal(int adjustmentsTotal) {
        this.adjustmentsTotal = adjustmentsTotal;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImmutable(boolean immutable) {
        this.immutable = immutable;
    }

    public void setOrder(OrderSub order) {
        this.order = order;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setQuantityBackordered(int quantityBackordered) {
        this.quantityBackordered = quantityBackordered;
    }

    public void setQuantityCancelled(int quantityCancelled) {
        this.quantityCancelled = quantityCancelled;
    }

    public void setQuantityOrdered(int quantityOrdered) {
        this.quantityOrdered = quantityOrdered;
    }

    public void setQuantityReturned(int quantityReturned) {
        this.quantityReturned = quantityReturned;
    }

    public void setTaxAdjustmentTotal(int taxAdjustmentTotal) {
        this.taxAdjustmentTotal = taxAdjustmentTotal;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUnitRegularPrice(int unitRegularPrice) {
        this.unitRegularPrice = unitRegularPrice;
    }

    public void setUnitWholesalePrice(int unitWholesalePrice) {
        this.unitWholesalePrice = unitWholesalePrice;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    /**
     * Builds a CartOrderItem from the variant id, written as a base-10 string, and the quantity.
     * For example, variant id 1234 with quantity 2 gives CartOrderItem("1234", 2). Calling this
     * when variant is null throws NullPointerException.
     */
    public CartOrderItem toCartOrderItem() {
        return new CartOrderItem(Long.toString(getVariant().getId(), 10), getQuantity());
    }
}
