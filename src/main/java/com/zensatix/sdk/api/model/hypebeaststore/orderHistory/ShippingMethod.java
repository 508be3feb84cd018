package com.zensatix.sdk.api.model.hypebeaststore.orderHistory;

import java.io.Serializable;

import unnamed.kn4;

/**
 * All fields except name are primitives, so unset numbers read 0.
 */
public class ShippingMethod implements Serializable {
    private static final long serialVersionUID = 1079485540113016494L;

    @kn4("id")
    public int id;

    @kn4("name")
    public String name;

    /**
     * Primitive long with no unit given here; an unset date reads 0.
     */
    @kn4("estimation_date")
    public long estimationDate;

    /**
     * Both bounds are stored as given; no ordering between from and to is enforced here.
     */
    @kn4("estimation_days_from")
    public int estimationDaysFrom;

    @kn4("estimation_days_to")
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
