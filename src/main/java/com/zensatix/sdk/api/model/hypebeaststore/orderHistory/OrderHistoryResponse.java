/*
 * Wraps the "orders" array of an order history reply as a list of ReturnHbxOrder, and is null when
 * the key is absent.
 */
package com.zensatix.sdk.api.model.hypebeaststore.orderHistory;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ReturnHbxOrder;
import com.google.gson.annotations.SerializedName;

public class OrderHistoryResponse implements Serializable {
    private static final long serialVersionUID = 2022513500446868525L;

    @SerializedName("orders")
    public ArrayList<ReturnHbxOrder> orders;

    public ArrayList<ReturnHbxOrder> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<ReturnHbxOrder> orders) {
        this.orders = orders;
    }
}
