/*
 * Maps one order record from JSON with Gson. It holds the id, public hash, number, completion
 * time, line items, coupons, order and shipping states, a set of money totals, the nested
 * EmbeddedOrderInfo, and a "_links" map of named EndpointHref entries. The two static key strings
 * are used to look up particular links in that map. The accessors return the stored references,
 * not copies.
 */
package com.zensatix.sdk.api.model.hypebeaststore.orderHistory;

import com.zensatix.sdk.api.model.symfony.OrderItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import unnamed.EndpointHref;
import com.google.gson.annotations.SerializedName;

public class HBXOrder implements Serializable {

    private static final long serialVersionUID = 6804413852801491504L;

    /**
     * These are looked up in orderLinkSet with get. An order whose "_links" lacks the key yields
     * null for that link.
     */
    public static String KEY_SHIPMENT_TRACKING_LINK = "shipment_tracking_link";

    public static String KEY_RETURN_LINK = "return_link";

    @SerializedName("id")
    public long id;

    /**
     * Bound to "public_hash", although the field and its accessors are spelled publishHash.
     */
    @SerializedName("public_hash")
    public String publishHash = null;

    @SerializedName("number")
    public String orderNumber;

    /**
     * How this string becomes a Date depends on the date format settings of the Gson instance that
     * parses it.
     */
    @SerializedName("completed_at")
    public Date completedAt;

    @SerializedName("items")
    public ArrayList<OrderItem> items;

    @SerializedName("promotion_coupons")
    public ArrayList<PromotionCoupon> promotionCoupons;

    @SerializedName("state")
    public String orderStatus;

    @SerializedName("shipping_state")
    public String shippingStatus;

    /**
     * This and the other totals are read as long, so a JSON number with a fractional part fails to
     * parse. A missing key leaves 0. Nothing in this class recomputes or cross-checks one total
     * against the others; each holds exactly what the payload sent.
     */
    @SerializedName("shipping_adjustments_total")
    public long shippingAdjustmentsTotal;

    @SerializedName("tax_adjustments_total")
    public long taxAdjustmentsTotal;

    @SerializedName("promotion_adjustments_total")
    public long promotionAdjustmentsTotal;

    @SerializedName("adjustments_total")
    public long adjustmentsTotal;

    @SerializedName("items_total")
    public long itemsTotal;

    @SerializedName("subtotal")
    public long subtotal;

    @SerializedName("total")
    public long total;

    @SerializedName("_embedded")
    public EmbeddedOrderInfo embeddedOrderInfo;

    /**
     * Starts as an empty map, so with no "_links" key, lookups by KEY_SHIPMENT_TRACKING_LINK or
     * KEY_RETURN_LINK return null instead of throwing on a null map.
     */
    @SerializedName("_links")
    public HashMap<String, EndpointHref> orderLinkSet = new HashMap<>();

    public long getAdjustmentsTotal() {
        return adjustmentsTotal;
    }

    public Date getCompletedAt() {
        return completedAt;
    }

    public EmbeddedOrderInfo getEmbeddedOrderInfo() {
        return embeddedOrderInfo;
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

    public HashMap<String, EndpointHref> getOrderLinkSet() {
        return orderLinkSet;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public long getPromotionAdjustmentsTotal() {
        return promotionAdjustmentsTotal;
    }

    public ArrayList<PromotionCoupon> getPromotionCoupons() {
        return promotionCoupons;
    }

    public String getPublishHash() {
        return publishHash;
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

    public void setAdjustmentsTotal(long adjustmentsTotal) {
        this.adjustmentsTotal = adjustmentsTotal;
    }

    public void setCompletedAt(Date completedAt) {
        this.completedAt = completedAt;
    }

    public void setEmbeddedOrderInfo(EmbeddedOrderInfo embeddedOrderInfo) {
        this.embeddedOrderInfo = embeddedOrderInfo;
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

    public void setOrderLinkSet(HashMap<String, EndpointHref> orderLinkSet) {
        this.orderLinkSet = orderLinkSet;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPromotionAdjustmentsTotal(long promotionAdjustmentsTotal) {
        this.promotionAdjustmentsTotal = promotionAdjustmentsTotal;
    }

    public void setPromotionCoupons(ArrayList<PromotionCoupon> promotionCoupons) {
        this.promotionCoupons = promotionCoupons;
    }

    public void setPublishHash(String publishHash) {
        this.publishHash = publishHash;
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
}
