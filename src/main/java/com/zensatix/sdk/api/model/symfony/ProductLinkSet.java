/*
 * Holds the links attached to a product as decoded by Gson: a self link, a brand link, a
 * size-and-fit link and the list of grouped products. hasSizeAndFit lets callers check for a
 * usable size-and-fit link before following it.
 */
package com.zensatix.sdk.api.model.symfony;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import com.google.gson.annotations.SerializedName;

public class ProductLinkSet implements Serializable {

    /**
     * Java serialization version id: changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2483925024838135754L;

    /**
     * Starts empty, so products decoded without "group_products" yield an empty list, though
     * setGroupProducts may store null.
     */
    @SerializedName("group_products")
    public ArrayList<ProductGroupContainer> groupProducts = new ArrayList<ProductGroupContainer>();

    @SerializedName("self")
    public LinkContainer self;

    @SerializedName("brand")
    public LinkContainer brand;

    @SerializedName("size-and-fit")
    public LinkContainer sizeAndFit;

    /**
     * Constructor
     */
    public ProductLinkSet() {
    }

    public LinkContainer getBrand() {
        return brand;
    }

    public ArrayList<ProductGroupContainer> getGroupProducts() {
        return groupProducts;
    }

    public LinkContainer getSelf() {
        return self;
    }

    public LinkContainer getSizeAndFit() {
        return sizeAndFit;
    }

    /**
     * True only when the link object exists and its href is neither null nor the empty string,
     * since StringUtils.isNotEmpty rejects both.
     */
    public boolean hasSizeAndFit() {
        return sizeAndFit != null && StringUtils.isNotEmpty(sizeAndFit.getHref());
    }

    public void setBrand(LinkContainer brand) {
        this.brand = brand;
    }

    public void setGroupProducts(ArrayList<ProductGroupContainer> groupProducts) {
        this.groupProducts = groupProducts;
    }

    public void setSelf(LinkContainer self) {
        this.self = self;
    }

    public void setSizeAndFit(LinkContainer sizeAndFit) {
        this.sizeAndFit = sizeAndFit;
    }
}
