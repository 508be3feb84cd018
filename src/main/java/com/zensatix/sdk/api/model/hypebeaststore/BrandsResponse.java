/*
 * Gson-mapped response carrying two brand lists of Taxonomy items, allBrands and brands, on top of
 * what Alternative provides.
 */
package com.zensatix.sdk.api.model.hypebeaststore;

import com.zensatix.sdk.api.model.Alternative;
import com.zensatix.sdk.api.model.symfony.Taxonomy;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class BrandsResponse extends Alternative {

    private static final long serialVersionUID = -1705868931329640717L;

    /**
     * Either list is null if its key is absent. The getters hand back the stored list itself, so
     * changes made through them alter this response.
     */
    @SerializedName("allBrands")
    public ArrayList<Taxonomy> allBrands;

    @SerializedName("brands")
    public ArrayList<Taxonomy> brands;

    public ArrayList<Taxonomy> getAllBrands() {
        return allBrands;
    }

    public ArrayList<Taxonomy> getBrands() {
        return brands;
    }

    public void setAllBrands(ArrayList<Taxonomy> allBrands) {
        this.allBrands = allBrands;
    }

    public void setBrands(ArrayList<Taxonomy> brands) {
        this.brands = brands;
    }
}
