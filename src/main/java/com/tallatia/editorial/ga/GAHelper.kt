/*
 * Sends analytics hits for the app's screens and user actions through a Google Analytics Tracker,
 * plus two page views posted directly to the Measurement Protocol endpoint over Retrofit. Each
 * track method takes a fresh event builder from the eventBuilder getter. That builder stamps the
 * content region as custom dimension 1, the layout mode as dimension 2 on phones, and campaign
 * parameters when the shared campaign string is set; the method then fixes category, action and
 * label and sends. Screen view methods first set the screen name on the tracker, then send a
 * screen view built the same way but without campaign data. The two web page view methods skip the
 * tracker: they read a remote config flag to pick a client id from shared preferences, split the
 * item's date into year, month and day, and post form fields to /collect without inspecting the
 * outcome.
 */
package com.tallatia.editorial.ga

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.quarelix.android.zensatix.drop.responses.models.DropProduct
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle

import java.util.UUID

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The Context serves preference access, the tablet check and string lookups. The Tracker carries
 * every event and screen view, and state set on it, such as the screen name, persists between
 * calls.
 */
class GAHelper(private var context: Context, private val tracker: Tracker) {
    private var TAG = GAHelper::class.java.simpleName
    /**
     * Built once per helper with only a base URL and no converter, which suffices because report
     * takes String fields and returns a raw ResponseBody; the path /collect resolves against this
     * host.
     */
    var retrofit = Retrofit.Builder().baseUrl("https://ssl.google-analytics.com").build()
    /**
     * Only read in this class: getDeviceUniqueIdentifier and the two web page view methods look up
     * key_advertising_id and the key_uuid entry here, and nothing here writes either key.
     */
    private var preference: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Supplies the content region and the compact-layout flag, both read at each builder access,
     * so a hit reflects the settings at the moment it is built.
     */
    private var userConfigHelper: UserConfigHelper = UserConfigHelper.with(context)

    /**
     * The category string is what goes into each event's category field; the enum names only serve
     * call sites.
     */
    enum class EventCategory(var category: String) {
        General("general"),
        Personalize("personalize"),
        UserAccount("user_account"),
        NavMenu("nav_menu"),
        Search("search"),
        Newsfeed("newsfeed"),
        Article("article"),
        Entry("entry"),
        Drops("drops"),
        Categories("categories"),
        Share("share"),
        Gallery("gallery"),
        Notification("notification")
    }

    /**
     * Labels for trackGeneralClickAction, all sent under category general with action
     * click_action; the label text is reported, not the enum name, so Language goes out as
     * languages.
     */
    enum class GeneralClickAction(var label: String) {
        Settings("settings"),
        Login("login"),
        Register("register"),
        Logout("logout"),
        Language("languages"),
        PushNotificationSetting("push_notification_setting"),
        ShareApp("share_app"),
        RateApp("rate_app"),
        ContactUs("contact_us"),
        ReportBug("report_bug"),
        Terms("terms"),
        Privacy("privacy")
    }

    /**
     * Labels for the personalize topic dialog, reported by trackYoursFeedTopicDialog under action
     * click_action_personalize.
     */
    enum class YoursFeedActionLabel(var label: String) {
        AddTopic("add_topics"),
        AddTopicCancel("add_topic_cancel"),
        AddTopicDone("add_topic_done")
    }

    /**
     * Sign-in method labels shared by trackLogInSuccessful and trackSignUpSuccessful, sent with
     * the capitalization written here.
     */
    enum class UserAccountActionLabel(var label: String) {
        Facebook("Facebook"),
        Gmail("Gmail"),
        Email("Email")
    }

    /**
     * Button labels for trackDropFilterAction; the next enum carries the filter tab chosen, sent
     * by trackSelectDropFilterType.
     */
    enum class DropFilterActionLabel(var label: String) {
        LaunchDropFilter("launch_drop_filter"),
        CloseDropFilter("close_drop_filter"),
        ApplyDropFilter("apply_drop_filter")
    }

    enum class DropFilterTypeLabel(var label: String) {
        Brands("Brands"),
        Categories("Categories")
    }

    /**
     * Suffixes appended to drops_where_to_buy by dropsStoreTypeScreenView.
     */
    enum class DropsStoreScreenType(var type: String) {
        Online("online"),
        Offline("offline")
    }

    /**
     * Suffixes appended to drops_filter by dropsFilterScreenView.
     */
    enum class DropsFilterScreenType(var type: String) {
        Refine("refine"),
        Brands("brands"),
        Categories("categories")
    }

    /**
     * Kept in GASingleton rather than in this helper, so a value set through any GAHelper is seen
     * by all of them; eventBuilder attaches it while non-empty, and setting it to an empty string
     * stops that.
     */
    var campaignData: String
        get() = GASingleton.campaignData
        set(value) {
            GASingleton.campaignData = value
        }

    /**
     * Custom dimension 1 on every event and screen view; trackLanguagePick also sends it as its
     * label.
     */
    private val languagePreferenceDimension: String
        get() = userConfigHelper.contentRegion

    /**
     * Returns a new builder on every access, so dimensions and labels from one hit never carry
     * into the next; a method must take it once and chain on that one instance, as each method
     * here does.
     */
    private val eventBuilder: HitBuilders.EventBuilder
        get() {
            val builder = HitBuilders.EventBuilder()
                .setCustomDimension(1, languagePreferenceDimension)

            // setCampaignParamsFromUrl parses utm campaign parameters out of the stored string; an
            // empty string skips the call entirely.
            if (campaignData.isNotEmpty()) {
                builder.setCampaignParamsFromUrl(campaignData)
            }

            // Dimension 2 is set only on phones, so tablet hits carry no layout mode; a phone in
            // compact layout sends compact, one in regular layout sends regular.
            if (!HBUtil.isTablet(context)) {
                builder.setCustomDimension(
                    2,
                    if (userConfigHelper.useCompactLayout) "compact" else "regular"
                )
            }

            return builder
        }

    /**
     * Mirrors eventBuilder for screen views, with the same dimensions 1 and 2 but no campaign
     * parameters, so campaign data rides on events only.
     */
    private val screenViewBuilder: HitBuilders.ScreenViewBuilder
        get() {
            val builder = HitBuilders.ScreenViewBuilder()
                .setCustomDimension(1, languagePreferenceDimension)

            if (!HBUtil.isTablet(context)) {
                builder.setCustomDimension(
                    2,
                    if (userConfigHelper.useCompactLayout) "compact" else "regular"
                )
            }

            return builder
        }

    /**
     * The label joins a fixed app version with the caller's terms version, e.g. termVersion 2
     * gives app=3.1.7; terms=2.
     */
    fun trackAcceptUsageTerms(termVersion: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.General.category)
                .setAction("accept_usage_terms")
                .setLabel("app=3.1.7; terms=" + termVersion)
                .build()
        )
    }

    /**
     * The label is capitalized Compact or Regular, unlike the lowercase values of dimension 2; the
     * flag is read when the method runs.
     */
    fun trackLayoutModeOnLaunch() {
        val builder = eventBuilder
            .setCategory(EventCategory.General.category)
            .setAction("layout_mode_at_app_launch")
        if (userConfigHelper.useCompactLayout) {
            builder.setLabel("Compact")
        } else {
            builder.setLabel("Regular")
        }
        tracker.send(builder.build())
    }

    /**
     * Same hit shape as the launch variant under another action; since the flag is read at call
     * time, call this after the new layout setting is stored or the label shows the old mode.
     */
    fun trackLayoutModeSettingChange() {
        val builder = eventBuilder
            .setCategory(EventCategory.General.category)
            .setAction("layout_mode_setting_change")
        if (userConfigHelper.useCompactLayout) {
            builder.setLabel("Compact")
        } else {
            builder.setLabel("Regular")
        }
        tracker.send(builder.build())
    }

    /**
     * Every GeneralClickAction value shares action click_action, so reports separate them only by
     * label.
     */
    fun trackGeneralClickAction(action: GeneralClickAction) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.General.category)
                .setAction("click_action")
                .setLabel(action.label)
                .build()
        )
    }

    /**
     * Shares action click_action with trackGeneralClickAction; the our_apps: prefix keeps these
     * labels apart, e.g. appid abc gives our_apps: abc.
     */
    fun trackClickOurApp(appid: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.General.category)
                .setAction("click_action")
                .setLabel("our_apps: $appid")
                .build()
        )
    }

    /**
     * The label is the current content region, the same value as dimension 1, so call this after
     * the new language has been saved.
     */
    fun trackLanguagePick() {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.General.category)
                .setAction("language_pick")
                .setLabel(userConfigHelper.contentRegion)
                .build()
        )
    }

    fun trackYoursFeedTopicDialog(action: YoursFeedActionLabel) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Personalize.category)
                .setAction("click_action_personalize")
                .setLabel(action.label)
                .build()
        )
    }

    /**
     * Login and sign-up take the same labels and differ only by action.
     */
    fun trackLogInSuccessful(action: UserAccountActionLabel) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.UserAccount.category)
                .setAction("logged_in_successfully")
                .setLabel(action.label)
                .build()
        )
    }

    fun trackSignUpSuccessful(action: UserAccountActionLabel) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.UserAccount.category)
                .setAction("signed_up_successfully")
                .setLabel(action.label)
                .build()
        )
    }

    /**
     * Sends no label; category and action alone identify this hit.
     */
    fun trackLogOutSuccessful() {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.UserAccount.category)
                .setAction("logged_out_successfully")
                .build()
        )
    }

    /**
     * The four nav menu methods from here on send the same shape, each with its own action and the
     * caller's URL as label.
     */
    fun trackNewsTabSelect(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.NavMenu.category)
                .setAction("menu_news_select")
                .setLabel(url)
                .build()
        )
    }

    fun trackDropTabSelect(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.NavMenu.category)
                .setAction("menu_drop_select")
                .setLabel(url)
                .build()
        )
    }

    fun trackDropSearchResultTabSelect(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.NavMenu.category)
                .setAction("menu_drop_search_result_select")
                .setLabel(url)
                .build()
        )
    }

    fun trackMoreTabSelect(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.NavMenu.category)
                .setAction("menu_more_select")
                .setLabel(url)
                .build()
        )
    }

    /**
     * Search events split into regular and drop search by action name; the two show_search_view
     * hits carry no label.
     */
    fun trackShowSearchView() {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Search.category)
                .setAction("show_search_view")
                .build()
        )
    }

    fun trackKeywordSearchTyped(query: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Search.category)
                .setAction("search_keywords")
                .setLabel(query)
                .build()
        )
    }

    fun trackKeywordSearchSuggested(query: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Search.category)
                .setAction("search_keywords_suggested")
                .setLabel(query)
                .build()
        )
    }

    /**
     * Uses the same action as trackKeywordSearchSuggested; the default case is marked only by a
     * label suffix, e.g. shoes becomes shoes (default).
     */
    fun trackKeyWordSearchSuggestedDefault(query: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Search.category)
                .setAction("search_keywords_suggested")
                .setLabel("$query (default)")
                .build()
        )
    }

    fun trackShowDropSearchView() {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Search.category)
                .setAction("show_search_view_drop")
                .build()
        )
    }

    fun trackDropKeywordSearchTyped(query: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Search.category)
                .setAction("search_keywords_drop")
                .setLabel(query)
                .build()
        )
    }

    fun trackDropKeywordSearchSuggested(query: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Search.category)
                .setAction("search_keywords_drop_suggested")
                .setLabel(query)
                .build()
        )
    }

    /**
     * Drop refine and drop search query hits sit under the search category, not drops, and carry
     * the query URL as label.
     */
    fun trackDropRefine(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Search.category)
                .setAction("drop_refine_query")
                .setLabel(url)
                .build()
        )
    }

    fun trackDropSearchQueryUrl(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Search.category)
                .setAction("drop_search_query")
                .setLabel(url)
                .build()
        )
    }

    fun trackLoadNextPage(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Newsfeed.category)
                .setAction("load_next_page")
                .setLabel(url)
                .build()
        )
    }

    /**
     * The banner position goes in parentheses after the URL, e.g. url /a at position 2 gives /a
     * (2).
     */
    fun trackClickFeatureBanner(url: String, position: Int) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Newsfeed.category)
                .setAction("click_feature_banner")
                .setLabel("$url ($position)")
                .build()
        )
    }

    fun trackClickArticle(articleUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Newsfeed.category)
                .setAction("click_article")
                .setLabel(articleUrl)
                .build()
        )
    }

    fun trackClickYoursFeedArticle(articleUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Newsfeed.category)
                .setAction("click_article_yourfeed")
                .setLabel(articleUrl)
                .build()
        )
    }

    fun trackClickNewsFeedCategoryLabel(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Newsfeed.category)
                .setAction("click_newsfeed_category_label")
                .setLabel(url)
                .build()
        )
    }

    fun trackAddBookmark(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Article.category)
                .setAction("click_bookmark_button_add")
                .setLabel(url)
                .build()
        )
    }

    fun trackRemoveBookmark(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Article.category)
                .setAction("click_bookmark_button_remove")
                .setLabel(url)
                .build()
        )
    }

    fun trackClickArticleCategoryLabel(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Article.category)
                .setAction("click_article_category_label")
                .setLabel(url)
                .build()
        )
    }

    fun trackClickArticleInternalLink(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Article.category)
                .setAction("internal_link")
                .setLabel(url)
                .build()
        )
    }

    /**
     * Article outbound links and drop online store links share this action and category.
     */
    fun trackOpenOutboundLink(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Article.category)
                .setAction("open_outbound_link")
                .setLabel(url)
                .build()
        )
    }

    /**
     * Only the label shape, storeUrl (productUrl), separates these hits from
     * trackOpenOutboundLink, e.g. s and p give s (p).
     */
    fun trackDropOnlineStoreOutboundLink(storeUrl: String, productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Article.category)
                .setAction("open_outbound_link")
                .setLabel("$storeUrl ($productUrl)")
                .build()
        )
    }

    fun trackClickArticleTag(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Article.category)
                .setAction("click_tag")
                .setLabel(url)
                .build()
        )
    }

    fun trackClickRelatedPost(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Article.category)
                .setAction("click_related_post")
                .setLabel(url)
                .build()
        )
    }

    fun trackClickCommentButtonMeta(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Article.category)
                .setAction("click_comment_button_meta")
                .setLabel(url)
                .build()
        )
    }

    fun trackClickCommentButton(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Article.category)
                .setAction("click_comment_button")
                .setLabel(url)
                .build()
        )
    }

    fun trackOpenArticleThroughWidget(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Entry.category)
                .setAction("open_app_widget_link")
                .setLabel(url)
                .build()
        )
    }

    /**
     * Drop product events use the product URL as label, so all of them can be grouped per product.
     */
    fun trackClickDropProduct(productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("tap_drop_product")
                .setLabel(productUrl)
                .build()
        )
    }

    fun trackClickDropProductFromSearch(productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("tap_drop_product_search_result")
                .setLabel(productUrl)
                .build()
        )
    }

    /**
     * Launch, close and apply of the filter share action tap_drop_action_button and differ only by
     * label.
     */
    fun trackDropFilterAction(action: DropFilterActionLabel) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("tap_drop_action_button")
                .setLabel(action.label)
                .build()
        )
    }

    fun trackSelectDropFilterType(action: DropFilterTypeLabel) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("select_drop_filter_type")
                .setLabel(action.label)
                .build()
        )
    }

    fun trackClickInTheNewsInProductPage(productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("tap_in_the_news")
                .setLabel(productUrl)
                .build()
        )
    }

    fun trackClickWhereToBuyInProductPage(productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("tap_where_to_buy")
                .setLabel(productUrl)
                .build()
        )
    }

    fun trackClickOnlineStoreButton(productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("tap_where_to_buy_online")
                .setLabel(productUrl)
                .build()
        )
    }

    fun trackClickPhysicalStoreButton(productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("tap_where_to_buy_offline")
                .setLabel(productUrl)
                .build()
        )
    }

    /**
     * Online and physical store URL taps both label as store (product); only the action names
     * separate online from offline.
     */
    fun trackClickOnlineStoreUrl(storeUrl: String, productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("tap_where_to_buy_online_url")
                .setLabel("$storeUrl ($productUrl)")
                .build()
        )
    }

    fun trackClickPhysicalStoreUrl(storeUrl: String, productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("tap_where_to_buy_offline_url")
                .setLabel("$storeUrl ($productUrl)")
                .build()
        )
    }

    /**
     * The three calendar methods report launch, done and cancel of one flow, each labelled with
     * the product URL.
     */
    fun trackClickAddToCalButton(productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("add_to_calendar_launch")
                .setLabel(productUrl)
                .build()
        )
    }

    fun trackAddToCalDone(productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("add_to_calendar_done")
                .setLabel(productUrl)
                .build()
        )
    }

    fun trackAddToCalCancel(productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("add_to_calendar_cancel")
                .setLabel(productUrl)
                .build()
        )
    }

    fun trackClickSourceUrl(productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("tap_source_url")
                .setLabel(productUrl)
                .build()
        )
    }

    fun trackReportAdditionalInfo(productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("tap_report_additional_info")
                .setLabel(productUrl)
                .build()
        )
    }

    fun trackReportIncorrectInfo(productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Drops.category)
                .setAction("tap_report_incorrect_info")
                .setLabel(productUrl)
                .build()
        )
    }

    fun trackClickCategory(categoryUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Categories.category)
                .setAction("click_category")
                .setLabel(categoryUrl)
                .build()
        )
    }

    /**
     * Share events keep one category; the action records where sharing started.
     */
    fun trackNewsFeedShare(articleUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Share.category)
                .setAction("newsfeed_share")
                .setLabel(articleUrl)
                .build()
        )
    }

    /**
     * Joins the shared URL and the target app name, e.g. /a and Mail give /a (Mail).
     */
    fun trackSharingApp(articleUrl: String, appName: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Share.category)
                .setAction("share_to")
                .setLabel("$articleUrl ($appName)")
                .build()
        )
    }

    fun trackInArticleShare(articleUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Share.category)
                .setAction("article_share")
                .setLabel(articleUrl)
                .build()
        )
    }

    fun trackInGalleryShare(articleUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Share.category)
                .setAction("gallery_share")
                .setLabel(articleUrl)
                .build()
        )
    }

    fun trackDropInProductShare(productUrl: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Share.category)
                .setAction("drop_detail_page_share")
                .setLabel(productUrl)
                .build()
        )
    }

    fun trackLaunchFullScreenGallery(url: String) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Gallery.category)
                .setAction("tap_gallery_view")
                .setLabel(url)
                .build()
        )
    }

    /**
     * Title and message may be null, and string templates print null as the text null, so a
     * missing title gives link (null / msg).
     */
    fun trackOpenNotificationFromBackground(
        notificationLink: String,
        notificationTitle: String?,
        notificationMessage: String?
    ) {
        tracker.send(
            eventBuilder
                .setCategory(EventCategory.Notification.category)
                .setAction("open_from_background")
                .setLabel("$notificationLink ($notificationTitle / $notificationMessage)")
                .build()
        )
    }

    /**
     * Each screen view method sets the name on the tracker before sending; the Tracker keeps that
     * name and attaches it to later hits, events included, until another screen view replaces it.
     */
    fun newsSectionScreenView(url: String) {
        tracker.setScreenName("home / $url")
        tracker.send(screenViewBuilder.build())
    }

    fun categoriesSectionScreenView() {
        tracker.setScreenName("categories")
        tracker.send(screenViewBuilder.build())
    }

    /**
     * Names are built as section / detail, e.g. categoryUrl tech gives categories / tech.
     */
    fun categoriesFeedSectionScreenView(categoryUrl: String) {
        tracker.setScreenName("categories / $categoryUrl")
        tracker.send(screenViewBuilder.build())
    }

    fun articlePageScreenView(articleUrl: String) {
        tracker.setScreenName("article / $articleUrl")
        tracker.send(screenViewBuilder.build())
    }

    fun moreSectionScreenView() {
        tracker.setScreenName("more / join_example")
        tracker.send(screenViewBuilder.build())
    }

    fun bookmarkScreenView(getBookmarkUrl: String) {
        tracker.setScreenName("saved_article / $getBookmarkUrl")
        tracker.send(screenViewBuilder.build())
    }

    fun yoursfeedPersonalizeSetupScreenView() {
        tracker.setScreenName("your_feed / personalize_setup")
        tracker.send(screenViewBuilder.build())
    }

    fun yoursfeedEditTopicScreenView() {
        tracker.setScreenName("your_feed / edit_topics")
        tracker.send(screenViewBuilder.build())
    }

    fun yoursfeedFeedScreenView(yoursFeedUrl: String) {
        tracker.setScreenName("your_feed / $yoursFeedUrl")
        tracker.send(screenViewBuilder.build())
    }

    fun generalFeedScreenView(feedUrl: String) {
        tracker.setScreenName("feed / $feedUrl")
        tracker.send(screenViewBuilder.build())
    }

    fun dropsFeedScreenView(dropsUrl: String) {
        tracker.setScreenName("drops / $dropsUrl")
        tracker.send(screenViewBuilder.build())
    }

    fun dropsProductPageScreenView(productUrl: String) {
        tracker.setScreenName("drops_detail / $productUrl")
        tracker.send(screenViewBuilder.build())
    }

    fun dropsWhereToBuyScreenView(productUrl: String) {
        tracker.setScreenName("drops_where_to_buy / $productUrl")
        tracker.send(screenViewBuilder.build())
    }

    /**
     * The name comes from the enum's type, e.g. Offline gives drops_where_to_buy / offline, a
     * sibling of the product-URL names from dropsWhereToBuyScreenView.
     */
    fun dropsStoreTypeScreenView(storeScreenType: DropsStoreScreenType) {
        tracker.setScreenName("drops_where_to_buy / " + storeScreenType.type)
        tracker.send(screenViewBuilder.build())
    }

    /**
     * Uses the same feed / prefix as generalFeedScreenView, so by name these views group with
     * general feeds.
     */
    fun dropsInTheNewsScreenView(productUrl: String) {
        tracker.setScreenName("feed / $productUrl")
        tracker.send(screenViewBuilder.build())
    }

    /**
     * e.g. Brands gives drops_filter / brands.
     */
    fun dropsFilterScreenView(filterScreenType: DropsFilterScreenType) {
        tracker.setScreenName("drops_filter / " + filterScreenType.type)
        tracker.send(screenViewBuilder.build())
    }

    fun regularSearchScreenView() {
        tracker.setScreenName("search")
        tracker.send(screenViewBuilder.build())
    }

    fun dropsSearchScreenView() {
        tracker.setScreenName("search_drops")
        tracker.send(screenViewBuilder.build())
    }

    fun regularSearchResultScreenView(queryUrl: String) {
        tracker.setScreenName("search_result / $queryUrl")
        tracker.send(screenViewBuilder.build())
    }

    /**
     * Regular, drop and refined drop search results each have their own prefix, followed by the
     * query URL.
     */
    fun dropsSearchResultScreenView(queryUrl: String) {
        tracker.setScreenName("search_drops_result / $queryUrl")
        tracker.send(screenViewBuilder.build())
    }

    fun dropsFilterResultScreenView(queryUrl: String) {
        tracker.setScreenName("search_drops_refine_result / $queryUrl")
        tracker.send(screenViewBuilder.build())
    }

    fun fullScreenGalleryScreenView(detailPageUrl: String) {
        tracker.setScreenName("gallery / $detailPageUrl")
        tracker.send(screenViewBuilder.build())
    }

    fun settingsPageScreenView() {
        tracker.setScreenName("settings")
        tracker.send(screenViewBuilder.build())
    }

    fun chooseLanguageScreenView() {
        tracker.setScreenName("languages")
        tracker.send(screenViewBuilder.build())
    }

    fun notificationSettingsScreen() {
        tracker.setScreenName("settings_notification")
        tracker.send(screenViewBuilder.build())
    }

    /**
     * Looks up the key_uuid resource through the context passed in, not the helper's own. When
     * neither key is stored, the fallback is a random UUID created on each call and never saved,
     * so two such calls return different ids.
     */
    fun getDeviceUniqueIdentifier(context: Context): String {
        // Prefer the stored advertising id, then the stored UUID
        val advertisingId = preference.getString(
            "key_advertising_id",
            preference.getString(context.getString(R.string.key_uuid), UUID.randomUUID().toString())
        )
        // A stored empty string passes through as empty and a null also becomes an empty string,
        // so callers never receive null but may receive an empty id.
        return if (advertisingId.isNullOrEmpty()) "" else advertisingId
    }

    /**
     * Posts a page view straight to the Measurement Protocol endpoint instead of through the
     * tracker, so none of the builder dimensions or the tracker's screen name apply; the article's
     * date, title and self link fill the payload.
     */
    fun articleWebPageView(article: SingleArticle) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Applies the last fetched remote config values before the flag is read; otherwise the
        // flag reads whatever was active before, or false when no value exists.
        remoteConfig.activateFetched()
        val useUniqueId = remoteConfig.getBoolean(GA_USE_UNIQUE_ID)
        // A new proxy of the interface is created on each call from the shared retrofit instance.
        val analyticsApi = retrofit.create(GoogleAnalyticsAPIInterface::class.java)
        // With the flag on, the id comes from getDeviceUniqueIdentifier and can be empty; with it
        // off, it is the stored UUID, else a fresh unsaved one.
        val advertisingId: String? = if (useUniqueId) {
            getDeviceUniqueIdentifier(context)
        } else {
            preference.getString(context.getString(R.string.key_uuid), UUID.randomUUID().toString())
        }
        // Whatever string was chosen becomes the cid field, so an empty id is sent as an empty
        // cid.
        val cid = advertisingId.toString()
        val articleDate = article.single_article_date
        // Expects the date text to begin with a four-digit year, a separator, two month digits, a
        // separator and two day digits; the three substrings take characters 0 to 3, 5 to 6 and 8
        // to 9, and a string shorter than 10 characters makes substring throw.
        val publishYear = articleDate.substring(0, 4)
        val publishMonth = articleDate.substring(5, 7)
        val publishDay = articleDate.substring(8, 10)
        // The app name depends on AppConfig.isZensatix(); the product page view sends the first
        // name in every case.
        val appName = if (AppConfig.isZensatix()) "Example Editorial App" else "Sample Editorial App"

        // Arguments match the interface fields in order: protocol version, tracking id, client id,
        // hit type, app name, app id, app version, page URL, title, the year, month and day
        // dimensions, and data source app.
        analyticsApi.report(
            "1",
            "UA-XXXXXX-X",
            cid,
            "pageview",
            appName,
            "com.example.editorial",
            "3.1.7",
            article._links.self.url,
            article.single_article_title,
            publishYear,
            publishMonth,
            publishDay,
            "app"
        ).enqueue(object : Callback<ResponseBody?> {
            // Both callbacks are empty: enqueue sends asynchronously and the outcome, success or
            // failure, is not inspected.
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
            }

            override fun onFailure(
                call: Call<ResponseBody?>,
                t: Throwable
            ) {
            }
        })
    }

    /**
     * Same flow as articleWebPageView for a drop product, using its date, title and self link,
     * with the fixed app name and a client id fallback that checks for a missing stored UUID.
     */
    fun dropProductWebPageView(product: DropProduct) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.activateFetched()
        val useUniqueId = remoteConfig.getBoolean(GA_USE_UNIQUE_ID)
        val analyticsApi = retrofit.create(GoogleAnalyticsAPIInterface::class.java)
        // With the flag off, the stored UUID is used, or a fresh unsaved UUID when none is stored.
        // Its toString gives the hyphenated text form.
        val clientId: Any = if (useUniqueId) {
            // Can be an empty string when the stored advertising id or UUID is empty.
            getDeviceUniqueIdentifier(context)
        } else {
            preference.getString(context.getString(R.string.key_uuid), null)
                ?: UUID.randomUUID().toString()
        }
        // Both branches yield a String, so the Any type only matters for this conversion.
        val cid = clientId.toString()
        val date = product.date
        // Same 10-character split as in articleWebPageView; product.date must be at least that
        // long or substring throws.
        val publishYear = date.substring(0, 4)
        val publishMonth = date.substring(5, 7)
        val publishDay = date.substring(8, 10)

        // Same field order as the article page view; only URL, title, date parts and app name
        // differ.
        analyticsApi.report(
            "1",
            "UA-XXXXXX-X",
            cid,
            "pageview",
            "Example Editorial App",
            "com.example.editorial",
            "3.1.7",
            product.links.self.url,
            product.title,
            publishYear,
            publishMonth,
            publishDay,
            "app"
        ).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
            }

            // Failures are dropped in the same way as in the article page view.
            override fun onFailure(
                call: Call<ResponseBody?>,
                t: Throwable
            ) {
            }
        })
    }

    //Data calls for Analytics
    interface GoogleAnalyticsAPIInterface {
        /**
         * Form-encoded POST to /collect on the retrofit host. Parameter names follow the
         * Measurement Protocol, and callers pass the year into cd4, the month into cd3 and the day
         * into cd7.
         */
        @FormUrlEncoded
        @POST("/collect")
        fun report(
            @Field("v") v: String,
            @Field("tid") tid: String,
            @Field("cid") cid: String,
            @Field("t") pageview: String,
            @Field("an") app_name: String,
            @Field("aid") appid: String,
            @Field("av") appversion: String,
            @Field("dl") posturl: String,
            @Field("dt") posttitle: String,
            @Field("cd4") publishYear: String,
            @Field("cd3") publishMonth: String,
            @Field("cd7") publishDay: String,
            @Field("ds") source: String
        ): Call<ResponseBody?>
    }

    companion object {
        /**
         * Remote config key read by both web page view methods to choose between
         * getDeviceUniqueIdentifier and the stored UUID as client id.
         */
        const val GA_USE_UNIQUE_ID = "ga_use_unique_id"
        const val ARG_SHOULD_SEND_GA = "should_send_ga"
    }
}
