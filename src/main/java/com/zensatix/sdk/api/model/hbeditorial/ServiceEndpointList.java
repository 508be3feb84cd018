/*
 * Holds a set of endpoint strings that Gson decodes from JSON keys, covering feed, widget,
 * bookmark, account, device-registration, search, subscription and password-recovery services.
 * Each value is a public field with a matching getter and setter. Code may read or write it either
 * way and sees the same value. Any key missing from the JSON leaves its field null.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ServiceEndpointList implements Serializable {
    /**
     * Full list of service endpoints.
     */

    private static final long serialVersionUID = -9077314096968063272L;

    /**
     * Gson matches on the annotation value "hbnn", not on the field name, so the key must track
     * the JSON. Renaming the field changes the Java serialized form but does not affect decoding.
     */
    @SerializedName("hbnn")
    public String intelUrl;

    @SerializedName("widget")
    public String widgetUrl;

    /**
     * The key "your_feed" carries no "url" part; only the field and accessor names add it.
     */
    @SerializedName("your_feed")
    public String yourfeedUrl;

    /**
     * Four related keys come next: "bookmarks_ids", "bookmarks_feed", "bookmarks_add" and
     * "bookmarks_delete". Each is stored as its own string, with no link between them in this
     * class.
     */
    @SerializedName("bookmarks_ids")
    public String bookmarksIds;

    @SerializedName("bookmarks_feed")
    public String bookmarksFeed;

    @SerializedName("bookmarks_add")
    public String bookmarksAdd;

    @SerializedName("bookmarks_delete")
    public String bookmarksDelete;

    @SerializedName("account_password")
    public String accountPassword;

    @SerializedName("account_profile")
    public String accountProfile;

    /**
     * Of the account and device keys, only this field and the search, suggestion and subscription
     * fields end in Url. The accessor names follow the field names, not the JSON keys.
     */
    @SerializedName("device_register")
    public String deviceRegisterUrl;

    @SerializedName("search")
    public String searchUrl;

    @SerializedName("search_suggest")
    public String searchSuggestionUrl;

    @SerializedName("subscription")
    public String subscriptionUrl;

    /**
     * The key "account_forgot_password" decodes into forgetPassword, so getForgetPassword is how
     * callers reach it.
     */
    @SerializedName("account_forgot_password")
    public String forgetPassword;

    /**
     * The accessors below only return or store the field. They do not validate or normalise the
     * strings, so a null or empty value from the JSON passes through unchanged.
     */
    public String getAccountPassword() {
        return accountPassword;
    }

    public String getAccountProfile() {
        return accountProfile;
    }

    public String getBookmarksAdd() {
        return bookmarksAdd;
    }

    public String getBookmarksDelete() {
        return bookmarksDelete;
    }

    public String getBookmarksFeed() {
        return bookmarksFeed;
    }

    public String getBookmarksIds() {
        return bookmarksIds;
    }

    public String getDeviceRegisterUrl() {
        return deviceRegisterUrl;
    }

    public String getForgetPassword() {
        return forgetPassword;
    }

    public String getIntelUrl() {
        return intelUrl;
    }

    public String getSearchSuggestionUrl() {
        return searchSuggestionUrl;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public String getSubscriptionUrl() {
        return subscriptionUrl;
    }

    public String getWidgetUrl() {
        return widgetUrl;
    }

    public String getYourfeedUrl() {
        return yourfeedUrl;
    }

    public void setAccountPassword(String accountPassword) {
        this.accountPassword = accountPassword;
    }

    public void setAccountProfile(String accountProfile) {
        this.accountProfile = accountProfile;
    }

    public void setBookmarksAdd(String bookmarksAdd) {
        this.bookmarksAdd = bookmarksAdd;
    }

    public void setBookmarksDelete(String bookmarksDelete) {
        this.bookmarksDelete = bookmarksDelete;
    }

    public void setBookmarksFeed(String bookmarksFeed) {
        this.bookmarksFeed = bookmarksFeed;
    }

    public void setBookmarksIds(String bookmarksIds) {
        this.bookmarksIds = bookmarksIds;
    }

    public void setDeviceRegisterUrl(String deviceRegisterUrl) {
        this.deviceRegisterUrl = deviceRegisterUrl;
    }

    public void setForgetPassword(String forgetPassword) {
        this.forgetPassword = forgetPassword;
    }

    public void setIntelUrl(String intelUrl) {
        this.intelUrl = intelUrl;
    }

    public void setSearchSuggestionUrl(String searchSuggestionUrl) {
        this.searchSuggestionUrl = searchSuggestionUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public void setSubscriptionUrl(String subscriptionUrl) {
        this.subscriptionUrl = subscriptionUrl;
    }

    public void setWidgetUrl(String widgetUrl) {
        this.widgetUrl = widgetUrl;
    }

    public void setYourfeedUrl(String yourfeedUrl) {
        this.yourfeedUrl = yourfeedUrl;
    }
}
