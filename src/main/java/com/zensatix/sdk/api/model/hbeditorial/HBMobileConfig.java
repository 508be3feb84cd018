/*
 * Holds the settings for one regional channel as parsed from JSON: feature switches, blog ID and
 * locale, ad placement numbers, navigation and homepage tab lists, banners, and nested blocks for
 * ads, rating prompts, authentication, endpoints, privacy and splash screen. Foundation keeps one
 * instance per region key and searches them by blogId and locale. Gson writes the public fields by
 * reflection, so keys missing from the JSON leave fields at their defaults: null for objects and
 * lists, 0 for ints, false for booleans. The getters and setters read and write those same fields
 * with no checks.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.quarelix.android.common.login.UserAuthentication;
import com.zensatix.sdk.api.model.common.AboutItem;
import com.zensatix.sdk.api.model.common.ReferralApp;
import com.zensatix.sdk.api.model.hbeditorial.config.AdSetting;
import com.zensatix.sdk.api.model.hbeditorial.config.AppRatingSetting;
import com.zensatix.sdk.api.model.hbeditorial.config.MessageBarItem;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostHomePageTab;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.DropHomePageTab;
import com.google.gson.annotations.SerializedName;

public class HBMobileConfig implements Serializable {

    /**
     * Java serialization writes every field, so any field added must be transient or hold a
     * Serializable type, else ObjectOutputStream throws NotSerializableException when it is
     * non-null. Changing this ID makes earlier serialized copies fail to load.
     */
    private static final long serialVersionUID = 6970989051921073816L;

    /**
     * Primitive flag, so a channel whose JSON omits "enable" reads as disabled.
     */
    @SerializedName("enable")
    public boolean enabled;

    @SerializedName("enable_ad")
    public boolean enableAd;

    @SerializedName("base")
    public String base;

    /**
     * Compared with == by Foundation's blog-ID lookups; an absent key leaves 0, so a search for
     * blog ID 0 can match a config that lacks the key.
     */
    @SerializedName("blog_id")
    public int blogId;

    /**
     * Returned as-is by Foundation.getLocaleCodeByBlogId, so a null here can't be told apart from
     * no matching blog ID.
     */
    @SerializedName("locale")
    public String locale;

    @SerializedName("display_name")
    public String displayName;

    /**
     * The accessors are isLoggingEnabled and setLoggingEnabled, matching this field name rather
     * than the JSON key.
     */
    @SerializedName("enable_logging")
    public boolean isLoggingEnabled;

    @SerializedName("app_rating_settings")
    public AppRatingSetting appRatingSetting;

    /**
     * Unlike the other keys this one is camelCase, so the JSON must spell it exactly
     * "userAuthentication".
     */
    @SerializedName("userAuthentication")
    public UserAuthentication authentication;

    @SerializedName("post_html_template")
    public String postHtmlTemplate;

    @SerializedName("about")
    public ArrayList<AboutItem> aboutItems;

    @SerializedName("featurebanner")
    public ArrayList<Slide> featureBanners;

    @SerializedName("main_feature_banner")
    public Slide mainFeatureBanner;

    /**
     * homepage_tabs, categories and navbar all deserialize into MenuItem lists, each null rather
     * than empty when its key is missing.
     */
    @SerializedName("homepage_tabs")
    public ArrayList<MenuItem> homepageTabs;

    @SerializedName("shopping")
    public TradingPostHomePageTab tradingPostHomePageTab;

    @SerializedName("drop")
    public DropHomePageTab dropHomePageTabs;

    @SerializedName("categories")
    public ArrayList<MenuItem> categories;

    @SerializedName("navbar")
    public ArrayList<MenuItem> navBar;

    /**
     * The explicit null equals the default; it stays null when "navbar_bottom" is absent.
     */
    @SerializedName("navbar_bottom")
    public NavBar navBarBottom = null;

    /**
     * The three ad placement values take whatever ints the JSON holds, negatives included, and
     * read 0 when their keys are absent.
     */
    @SerializedName("ad_minimum_reload_time")
    public int adMinimumReloadtime;

    @SerializedName("ad_start_position")
    public int adStartPosition;

    @SerializedName("ad_interval")
    public int adInterval;

    @SerializedName("ad_settings")
    public AdSetting adSetting;

    @SerializedName("message_bar")
    public ArrayList<MessageBarItem> messageBar;

    @SerializedName("other_apps")
    public ArrayList<ReferralApp> referralApps;

    /**
     * A missing "endpoints" key leaves this null, so callers reaching into it need a null check.
     */
    @SerializedName("endpoints")
    public ServiceEndpointList serviceEndpoints;

    @SerializedName("privacy_alert")
    public PrivacyAlert privacyAlert;

    @SerializedName("splash_screen")
    public SplashScreen splashScreen;

    /**
     * Getters return the stored references, so changing a returned list alters this config and any
     * Foundation entry holding it.
     */
    public ArrayList<AboutItem> getAboutItems() {
        return aboutItems;
    }

    public int getAdInterval() {
        return adInterval;
    }

    public int getAdMinimumReloadtime() {
        return adMinimumReloadtime;
    }

    public AdSetting getAdSetting() {
        return adSetting;
    }

    public int getAdStartPosition() {
        return adStartPosition;
    }

    public AppRatingSetting getAppRatingSetting() {
        return appRatingSetting;
    }

    public UserAuthentication getAuthentication() {
        return authentication;
    }

    public String getBase() {
        return base;
    }

    public int getBlogId() {
        return blogId;
    }

    public ArrayList<MenuItem> getCategories() {
        return categories;
    }

    public String getDisplayName() {
        return displayName;
    }

    public DropHomePageTab getDropHomePageTabs() {
        return dropHomePageTabs;
    }

    public ArrayList<Slide> getFeatureBanners() {
        return featureBanners;
    }

    public ArrayList<MenuItem> getHomepageTabs() {
        return homepageTabs;
    }

    public String getLocale() {
        return locale;
    }

    public Slide getMainFeatureBanner() {
        return mainFeatureBanner;
    }

    public ArrayList<MessageBarItem> getMessageBar() {
        return messageBar;
    }

    public ArrayList<MenuItem> getNavBar() {
        return navBar;
    }

    public NavBar getNavBarBottom() {
        return navBarBottom;
    }

    public String getPostHtmlTemplate() {
        return postHtmlTemplate;
    }

    public PrivacyAlert getPrivacyAlert() {
        return privacyAlert;
    }

    public ArrayList<ReferralApp> getReferralApps() {
        return referralApps;
    }

    public ServiceEndpointList getServiceEndpoints() {
        return serviceEndpoints;
    }

    public SplashScreen getSplashScreen() {
        return splashScreen;
    }

    public TradingPostHomePageTab getTradingPostHomePageTab() {
        return tradingPostHomePageTab;
    }

    public boolean isEnableAd() {
        return enableAd;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoggingEnabled() {
        return isLoggingEnabled;
    }

    public void setAboutItems(ArrayList<AboutItem> aboutItems) {
        this.aboutItems = aboutItems;
    }

    public void setAdInterval(int adInterval) {
        this.adInterval = adInterval;
    }

    public void setAdMinimumReloadtime(int adMinimumReloadtime) {
        this.adMinimumReloadtime = adMinimumReloadtime;
    }

    public void setAdSetting(AdSetting adSetting) {
        this.adSetting = adSetting;
    }

    public void setAdStartPosition(int adStartPosition) {
        this.adStartPosition = adStartPosition;
    }

    public void setAppRatingSetting(AppRatingSetting appRatingSetting) {
        this.appRatingSetting = appRatingSetting;
    }

    public void setAuthentication(UserAuthentication authentication) {
        this.authentication = authentication;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public void setCategories(ArrayList<MenuItem> categories) {
        this.categories = categories;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDropHomePageTabs(DropHomePageTab dropHomePageTabs) {
        this.dropHomePageTabs = dropHomePageTabs;
    }

    public void setEnableAd(boolean enableAd) {
        this.enableAd = enableAd;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFeatureBanners(ArrayList<Slide> featureBanners) {
        this.featureBanners = featureBanners;
    }

    public void setHomepageTabs(ArrayList<MenuItem> homepageTabs) {
        this.homepageTabs = homepageTabs;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLoggingEnabled(boolean isLoggingEnabled) {
        this.isLoggingEnabled = isLoggingEnabled;
    }

    public void setMainFeatureBanner(Slide mainFeatureBanner) {
        this.mainFeatureBanner = mainFeatureBanner;
    }

    public void setMessageBar(ArrayList<MessageBarItem> messageBar) {
        this.messageBar = messageBar;
    }

    public void setNavBar(ArrayList<MenuItem> navBar) {
        this.navBar = navBar;
    }

    public void setNavBarBottom(NavBar navBarBottom) {
        this.navBarBottom = navBarBottom;
    }

    public void setPostHtmlTemplate(String postHtmlTemplate) {
        this.postHtmlTemplate = postHtmlTemplate;
    }

    public void setPrivacyAlert(PrivacyAlert privacyAlert) {
        this.privacyAlert = privacyAlert;
    }

    public void setReferralApps(ArrayList<ReferralApp> referralApps) {
        this.referralApps = referralApps;
    }

    public void setServiceEndpoints(ServiceEndpointList serviceEndpoints) {
        this.serviceEndpoints = serviceEndpoints;
    }

    public void setSplashScreen(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public void setTradingPostHomePageTab(TradingPostHomePageTab tradingPostHomePageTab) {
        this.tradingPostHomePageTab = tradingPostHomePageTab;
    }
}
