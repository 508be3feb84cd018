/*
 * Bundles the lists sent alongside a product (disclaimers, related products, untyped categories
 * and specials) with sizing text, a tag description and a non-purchasable flag, all mapped by Gson
 * from the annotated keys.
 */
package com.zensatix.sdk.api.model.symfony.product.embedded;

import com.zensatix.sdk.api.model.symfony.product.Product;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class RelatedGroups implements Serializable {

    private static final long serialVersionUID = 5486033578773773811L;

    /**
     * Each list starts empty, so a response without the key still yields an empty list. An
     * explicit JSON null replaces the list with null.
     */
    @SerializedName("disclaimers")
    public ArrayList<String> disclaimers = new ArrayList<String>();

    @SerializedName("related_products")
    public ArrayList<Product> relatedProducts = new ArrayList<Product>();

    /**
     * With Object elements, Gson turns each JSON element into a map, list, string, double or
     * boolean, so callers must check types.
     */
    @SerializedName("categories")
    public ArrayList<Object> categories = new ArrayList<Object>();

    @SerializedName("specials")
    public ArrayList<ProductSpecial> specials = new ArrayList<ProductSpecial>();

    @SerializedName("sizing")
    public String sizing;

    /**
     * Gson reads this field even though it is private; code outside the class reaches it only
     * through the getter and setter.
     */
    @SerializedName("tag_description")
    private String tagDescription;

    /**
     * A missing key leaves this false.
     */
    @SerializedName("non_purchasable")
    public boolean nonPurchasable;

    public ArrayList<Object> getCategories() {
        return categories;
    }

    public ArrayList<String> getDisclaimers() {
        return disclaimers;
    }

    public ArrayList<Product> getRelatedProducts() {
        return relatedProducts;
    }

    public String getSizing() {
        return sizing;
    }

    public ArrayList<ProductSpecial> getSpecials() {
        return specials;
    }

    public String getTagDescription() {
        return tagDescription;
    }

    public boolean isNonPurchasable() {
        return nonPurchasable;
    }

    /**
     * The setters store the given list itself and accept null, which undoes the empty-list
     * default.
     */
    public void setCategories(ArrayList<Object> categories) {
        this.categories = categories;
    }

    public void setDisclaimers(ArrayList<String> disclaimers) {
        this.disclaimers = disclaimers;
    }

    public void setNonPurchasable(boolean nonPurchasable) {
        this.nonPurchasable = nonPurchasable;
    }

    public void setRelatedProducts(ArrayList<Product> relatedProducts) {
        this.relatedProducts = relatedProducts;
    }

    public void setSizing(String sizing) {
        this.sizing = sizing;
    }

    public void setSpecials(ArrayList<ProductSpecial> specials) {
        this.specials = specials;
    }

    public void setTagDescription(String tagDescription) {
        this.tagDescription = tagDescription;
    }
}
