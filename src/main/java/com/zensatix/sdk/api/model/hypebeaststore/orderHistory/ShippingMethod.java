/*
 * Holds an order's shipping method as nested in EmbeddedOrderInfo: an id, a name, an estimation
 * date value and a range of estimated days.
 */
package com.zensatix.sdk.api.model.hypebeaststore.orderHistory;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ShippingMethod implements Serializable {
    private static final long serialVersionUID = 1079485540113016494L;

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    /**
     * Read as a long, and the unit is whatever the payload uses. A missing key leaves 0.
     */
    @SerializedName("estimation_date")
    public long estimationDate;

    /**
     * With estimationDaysTo, this forms a from/to range of days. They are primitive ints, so
     * missing keys give 0, and nothing here checks that from is not greater than to.
     */
    @SerializedName("estimation_days_from")
    public int estimationDaysFrom;

    @SerializedName("estimation_days_to")
    public int estimationDaysTo;

    public long getEstimationDate() {
        return estimationDate;
    }

    public int getEstimationDaysFrom() {
        return estimationDaysFrom;
    }

    public int getEstimationDaysTo() {
        return estimationDaysTo;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setEstimationDate(long estimationDate) {
        this.estimationDate = estimationDate;
    }

    public void setEstimationDaysFrom(int estimationDaysFrom) {
        this.estimationDaysFrom = estimationDaysFrom;
    }

    public void setEstimationDaysTo(int estimationDaysTo) {
        this.estimationDaysTo = estimationDaysTo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
