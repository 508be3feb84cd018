/*
 * One entry of ConfigData's "data" array, mapped by Gson: a store's display name, name, code,
 * categories, navigation, logo URL, endpoint list, promo bar, journal link and feature links.
 * Apart from the feature lookup, the methods are plain accessors over these fields.
 */
package com.zensatix.sdk.api.model.hypebeaststore.config;

import com.zensatix.sdk.api.model.symfony.CategoryItem;
import com.zensatix.sdk.api.model.symfony.NavigationItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.LocalizedLink;
import com.google.gson.annotations.SerializedName;

public class DataSubset implements Serializable {

    private static final long serialVersionUID = -6654383212283952303L;

    @SerializedName("display")
    public String displayName;

    @SerializedName("name")
    public String name;

    /**
     * The JSON key is "code", but the value is kept in the field named store and returned by
     * getStore.
     */
    @SerializedName("code")
    public String store;

    @SerializedName("categories")
    public List<CategoryItem> categories;

    @SerializedName("navigation")
    public List<NavigationItem> navigation;

    @SerializedName("store_logo")
    public String storeLogoUrl;

    @SerializedName("endpoints")
    public EndpointList endpointList;

    /**
     * These explicit null initializers match Java's default. A missing key therefore leaves
     * promoBar, journal and features null.
     */
    @SerializedName("promo_bar")
    private PromoBar promoBar = null;

    @SerializedName("journal")
    private LocalizedLink journal = null;

    @SerializedName("features")
    private ArrayList<LocalizedLink> features = null;

    public List<CategoryItem> getCategories() {
        return categories;
    }

    public String getDisplayName() {
        return displayName;
    }

    public EndpointList getEndpointList() {
        return endpointList;
    }

    /**
     * Returns the first feature whose name equals the argument exactly, or null when none matches.
     * Because features starts as null, calling this before "features" is parsed or set throws
     * NullPointerException.
     */
    public LocalizedLink getFeatureByName(String name) {
        for (LocalizedLink link : features) {
            if (link.getName().equals(name))
                return link;
        }
        return null;
    }


    /**
     * Returns the stored list itself as a List, so callers that add or remove items change this
     * object. The setter still requires an ArrayList.
     */
    public List<LocalizedLink> getFeatures() {
        return features;
    }

    public LocalizedLink getJournal() {
        return journal;
    }

    public String getName() {
        return name;
    }

    public List<NavigationItem> getNavigation() {
        return navigation;
    }

    public PromoBar getPromoBar() {
        return promoBar;
    }

    public String getStore() {
        return store;
    }

    public String getStoreLogoUrl() {
        return storeLogoUrl;
    }

    public void setCategories(List<CategoryItem> categories) {
        this.categories = categories;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEndpointList(EndpointList endpointList) {
        this.endpointList = endpointList;
    }

    public void setFeatures(ArrayList<LocalizedLink> features) {
        this.features = features;
    }

    public void setJournal(LocalizedLink journal) {
        this.journal = journal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavigation(List<NavigationItem> navigation) {
        this.navigation = navigation;
    }

    public void setPromoBar(PromoBar promoBar) {
        this.promoBar = promoBar;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setStoreLogoUrl(String storeLogoUrl) {
        this.storeLogoUrl = storeLogoUrl;
    }
}
