package com.zensatix.sdk.api.model.hypebeaststore.config;

import com.zensatix.sdk.api.model.symfony.CategoryItem;
import com.zensatix.sdk.api.model.symfony.NavigationItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.LocalizedLink;
import unnamed.kn4;

public class DataSubset implements Serializable {

    /**
     * Changing this value makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6654383212283952303L;

    @kn4("display")
    public String displayName;

    @kn4("name")
    public String name;

    /**
     * Holds the value for "code"; getStore and setStore read and write it.
     */
    @kn4("code")
    public String store;

    @kn4("categories")
    public List<CategoryItem> categories;

    @kn4("navigation")
    public List<NavigationItem> navigation;

    @kn4("store_logo")
    public String storeLogoUrl;

    @kn4("endpoints")
    public EndpointList endpointList;

    @kn4("promo_bar")
    private PromoBar promoBar = null;

    @kn4("journal")
    private LocalizedLink journal = null;

    /**
     * Starts null, so getFeatures may return null and getFeatureByName throws until features are
     * set.
     */
    @kn4("features")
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
     * Returns the first feature whose name equals the argument, or null. Needs features and each
     * feature's name to be non-null.
     */
    public LocalizedLink getFeatureByName(String name) {
        for (LocalizedLink link : features) {
            if (link.getName().equals(name))
                return link;
        }
        return null;
    }


    /**
     * Returns the stored list itself, typed as List, while setFeatures accepts only an ArrayList.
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
