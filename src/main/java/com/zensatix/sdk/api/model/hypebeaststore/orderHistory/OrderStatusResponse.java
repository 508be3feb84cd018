/*
 * Holds the reply to an order status request: either an order or a list of error strings.
 */
package com.zensatix.sdk.api.model.hypebeaststore.orderHistory;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ReturnHbxOrder;
import com.google.gson.annotations.SerializedName;

public class OrderStatusResponse implements Serializable {
    private static final long serialVersionUID = -8895564606721918318L;

    @SerializedName("errors")
    public ArrayList<String> errors = new ArrayList<>();

    @SerializedName("order")
    public ReturnHbxOrder order;

    /**
     * When errors is null, this returns a fresh empty list each call, so anything added to that
     * list is not kept.
     */
    public ArrayList<String> getErrors() {
        if (errors == null)
            return new ArrayList<>();
        else
            return errors;
    }

    public ReturnHbxOrder getOrder() {
        return order;
    }

    /**
     * True only when errors is non-null and holds at least one entry. An empty or null list counts
     * as no error.
     */
    public boolean hasError() {
        if (errors != null && errors.size() > 0)
            return true;
        else
            return false;
    }

    public void setErrors(ArrayList<String> errors) {
        this.errors = errors;
    }

    public void setOrder(ReturnHbxOrder order) {
        this.order = order;
    }
}
