/*
 * Holds a store configuration payload that Gson maps from JSON, with each field bound by
 * @SerializedName to its key. It covers the host, the per-store DataSubset list, the endpoint and
 * "more_hbx" link lists, checkout settings, currency rates, an HTML template, the order status URL
 * and the related-app list. Most members just get or set a field. The two by-name lookups scan
 * their link list in order and return the first link whose name matches.
 */
package com.zensatix.sdk.api.model.hypebeaststore.config;

import com.zensatix.sdk.api.model.Alternative;
import com.zensatix.sdk.api.model.common.ReferralApp;
import com.zensatix.sdk.api.model.hbeditorial.PrivacyAlert;
import com.zensatix.sdk.api.model.hypebeaststore.CurrencyRate;

import java.util.ArrayList;

import unnamed.CheckoutConfig;
import unnamed.LocalizedLink;
import unnamed.PatternConfig;
import com.google.gson.annotations.SerializedName;

public class ConfigData extends Alternative {

    private static final long serialVersionUID = -4533193026883302680L;

    @SerializedName("privacy_alert")
    public PrivacyAlert privacyAlert;

    @SerializedName("host")
    public String host;

    @SerializedName("data")
    public ArrayList<DataSubset> dataSubsets;

    @SerializedName("site_map")
    private PatternConfig sitemap = new PatternConfig();

    @SerializedName("endpoints")
    private ArrayList<LocalizedLink> endpoints;

    @SerializedName("more_hbx")
    private ArrayList<LocalizedLink> moreHbx;

    @SerializedName("checkout")
    public CheckoutConfig checkoutConfig;

    @SerializedName("currencies")
    public ArrayList<CurrencyRate> currencyRates;

    @SerializedName("product_description_html_template")
    public String productDescriptionHtmlTemplate;

    @SerializedName("order_status")
    public String orderStatusUrl;

    @SerializedName("hbx_pro")
    private HbxPro hbxPro;


    @SerializedName("other_apps")
    public ArrayList<ReferralApp> relatedApps;

    public CheckoutConfig getCheckoutConfig() {
        return checkoutConfig;
    }

    public ArrayList<CurrencyRate> getCurrencyRates() {
        return currencyRates;
    }

    public ArrayList<DataSubset> getDataSubsets() {
        return dataSubsets;
    }

    /**
     * Scans endpoints in list order and returns the first link whose name equals the argument
     * exactly (case-sensitive). Duplicate names after the first are never reached. It returns null
     * when nothing matches, including when name is null. If endpoints was never set, the for-each
     * throws NullPointerException.
     */
    public LocalizedLink getEndpointByName(String name) {
        for (LocalizedLink link : endpoints) {
            if (link.getName().equals(name))
                return link;
        }

        return null;
    }

    public ArrayList<LocalizedLink> getEndpoints() {
        return endpoints;
    }

    public HbxPro getHbxPro() {
        return hbxPro;
    }

    public String getHost() {
        return host;
    }

    public ArrayList<LocalizedLink> getMoreHbx() {
        return moreHbx;
    }

    /**
     * Same first-match, case-sensitive scan as getEndpointByName, but over moreHbx. It returns
     * null on no match and throws NullPointerException if moreHbx is null.
     */
    public LocalizedLink getMoreHbxByName(String name) {
        for (LocalizedLink localizedLink : moreHbx) {
            if (localizedLink.getName().equals(name))
                return localizedLink;
        }
        return null;
    }

    public String getOrderStatusUrl() {
        return orderStatusUrl;
    }

    public PrivacyAlert getPrivacyAlert() {
        return privacyAlert;
    }

    public String getProductDescriptionHtmlTemplate() {
        return productDescriptionHtmlTemplate;
    }

    public ArrayList<ReferralApp> getRelatedApps() {
        return relatedApps;
    }

    public PatternConfig getSitemap() {
        return sitemap;
    }

    public void setCheckoutConfig(CheckoutConfig checkoutConfig) {
        this.checkoutConfig = checkoutConfig;
    }

    public void setCurrencyRates(ArrayList<CurrencyRate> currencyRates) {
        this.currencyRates = currencyRates;
    }

    public void setDataSubsets(ArrayList<DataSubset> dataSubsets) {
        this.dataSubsets = dataSubsets;
    }

    public void setEndpoints(ArrayList<LocalizedLink> endpoints) {
        this.endpoints = endpoints;
    }

    public void setHbxPro(HbxPro hbxPro) {
        this.hbxPro = hbxPro;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setMoreHbx(ArrayList<LocalizedLink> moreHbx) {
        this.moreHbx = moreHbx;
    }

    public void setOrderStatusUrl(String orderStatusUrl) {
        this.orderStatusUrl = orderStatusUrl;
    }

    public void setPrivacyAlert(PrivacyAlert privacyAlert) {
        this.privacyAlert = privacyAlert;
    }

    public void setProductDescriptionHtmlTemplate(String productDescriptionHtmlTemplate) {
        this.productDescriptionHtmlTemplate = productDescriptionHtmlTemplate;
    }

    public void setRelatedApps(ArrayList<ReferralApp> relatedApps) {
        this.relatedApps = relatedApps;
    }

    /**
     * Passing null here replaces the default PatternConfig, so later getSitemap calls return null.
     */
    public void setSitemap(PatternConfig sitemap) {
        this.sitemap = sitemap;
    }
}
