/*
 * Describes one sort choice offered with a product listing, decoded by Gson and extending
 * LinkContainer for its link data. The active flag marks the selected choice, and
 * paramKey/paramValue form the query parameter that applies the sort. The equals overload decides
 * whether two options mean the same sort.
 */
package com.zensatix.sdk.api.model.hypebeaststore.products;

import com.zensatix.sdk.api.model.symfony.LinkContainer;

import com.google.gson.annotations.SerializedName;

public class SortingOption extends LinkContainer {

    private static final long serialVersionUID = -789007539466404937L;
    @SerializedName("active")
    private boolean active;
    @SerializedName("param_key")
    private String paramKey;
    @SerializedName("param_value")
    private String paramValue;
    
    /**
     * Overload taking a SortingOption, picked at compile time only when the argument's static type
     * is SortingOption. It compares paramKey and paramValue and ignores active and the inherited
     * link data. A null paramValue matches only another null, so key "sort" with value null
     * differs from key "sort" with value "price".
     */
    public boolean equals(SortingOption sort) {
        if (sort == null) return false;

        // Split on a null paramValue so that calling equals on a null value is avoided.
        if (paramValue == null) {
            if (paramKey.equals(sort.getParamKey()) && sort.getParamValue() == null) {
                return true;
            } else {
                return false;
            }
        } else {
            if (paramKey.equals(sort.getParamKey()) && paramValue.equals(sort.getParamValue())) {
                return true;
            } else {
                return false;
            }
        }
    }

    public String getParamKey() {
        return paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
