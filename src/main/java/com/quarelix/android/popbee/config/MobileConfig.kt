/*
 * Collects app-wide remote settings parsed from JSON: feature banners and tags, ad spacing and
 * reload values, minimum and recommended Android app versions, rating and privacy settings,
 * categories, named endpoints and the channel list. @SerializedName binds each property to its
 * JSON key, so properties whose names differ from their keys still read the right value; for
 * example, channelConfigs reads "languages" and appMinReloadTime reads "ad_minimum_reload_time".
 */
package com.quarelix.android.popbee.config

import com.quarelix.android.popbee.articles.responses.models.Category
import com.quarelix.android.popbee.articles.responses.models.FeatureBanner
import com.quarelix.android.popbee.articles.responses.models.LocalizedLink
import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.PrivacyAlert
import com.zensatix.sdk.api.model.hbeditorial.config.AppRatingSetting

/**
 * Every property except privacyAlert has a default, so Kotlin callers must always pass a
 * PrivacyAlert. Both version fields default to "1.0.0" and the ad numbers to 0. postHtmlTemplate
 * defaults to a complete HTML page that loads a stylesheet and a script, fixes the viewport scale
 * at 1.0 and leaves a zero-margin body empty.
 */
data class MobileConfig(
    @SerializedName("feature_banners")
    var featureBanners: List<FeatureBanner> = arrayListOf(),
    @SerializedName("feature_tags")
    var featureTags: List<LocalizedLink> = arrayListOf(),
    @SerializedName("ad_interval")
    var adInterval: Int = 0,
    @SerializedName("ad_start_position")
    var adStartPosition: Int = 0,
    @SerializedName("android_minimum_app_version")
    var androidMinAppVersion: String = "1.0.0",
    @SerializedName("android_recommended_app_version")
    var androidRecommendedAppVersion: String = "1.0.0",
    @SerializedName("ad_minimum_reload_time")
    var appMinReloadTime: Int = 0,
    @SerializedName("app_rating_settings")
    var appRatingSettings: AppRatingSetting = AppRatingSetting(),
    @SerializedName("base")
    var base: String = "",
    @SerializedName("categories")
    var categories: List<Category> = arrayListOf(),
    @SerializedName("endpoints")
    var endpoints: HashMap<String, LocalizedLink> = hashMapOf(),
    @SerializedName("languages")
    var channelConfigs: List<ChannelConfig> = arrayListOf(),
    @SerializedName("privacy_alert")
    var privacyAlert: PrivacyAlert,
    @SerializedName("post_html_template")
    var postHtmlTemplate: String = "<html><head><link type='text/css' rel='stylesheet' href='https://site.example/wp-content/themes/theme-v6/app/main.css'/> <script src='main.js'></script>" +
            "<meta name='viewport' content='width=device-width; initial-scale=1.0; minimum-scale=1.0; maximum-scale=1.0'>" +
            "<style>html{-webkit-text-size-adjust: 100%;}</style></head>" +
            "<body style='margin:0; padding:0'></body></html>"
)
