/*
 * Click listener shared by many screens. The int type picks one branch, and target and argument
 * are cast to the classes that branch expects, so each instance must pair a type with matching
 * objects or the cast throws ClassCastException. Branches cover store lists, article comments,
 * image galleries, bookmarks, trading-post filters and brands, snackbar dismissal, consent
 * toggles, feedback popups, banner links, app sharing and search suggestions. Types 0 through 12
 * except 7 have their own branch, and 7 or any other value falls to the search-suggestion branch.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostEvents;
import com.tallatia.editorial.pages.tradingPost.TradingPostRefineFragment;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel;
import com.tallatia.editorial.search.SearchScreen;
import com.zensatix.editorial.R;
import com.zensatix.sdk.api.model.common.AboutItem;
import com.zensatix.sdk.api.model.hbeditorial.CommentPlugin;
import com.zensatix.sdk.api.model.hbeditorial.EmbedPayload;
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig;
import com.zensatix.sdk.api.model.hbeditorial.ServiceEndpointList;
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.FilterOption;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.LinkWithSlug;
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest;
import com.zensatix.sdk.clients.ZensatixClient;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import io.reactivex.subjects.PublishSubject;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Branch selector. Its value decides which runtime classes target and argument must have, and
     * those classes are not checked until onClick casts them.
     */
    public final int type;
    /**
     * Usually the screen or view holder that owns the clicked view, but type 12 swaps roles: there
     * target is the FilterOption and argument the fragment.
     */
    public final Object target;
    public final Object argument;

    public ClickHandler(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        String url = null;
        // Empty-string default used wherever a configured URL or link turns out to be null.
        String fallback = "";
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 9:
                WhereToBuyFragment2 whereToBuyFragment = (WhereToBuyFragment2) obj2;
                WhereToBuyFragment2.HeaderViewHolder headerViewHolder = (WhereToBuyFragment2.HeaderViewHolder) obj;
                int viewType = WhereToBuyFragment2.HeaderViewHolder.viewType;
                // These checks throw on a null target or holder before any state changes, and most
                // branches begin the same way.
                RuntimeChecks.checkParameterNotNull(whereToBuyFragment, "this$0");
                RuntimeChecks.checkParameterNotNull(headerViewHolder, "this$1");
                // With no arguments bundle the click does nothing. Otherwise that same bundle is
                // edited and then set as the new fragment's arguments.
                Bundle arguments = whereToBuyFragment.getArguments();
                if (arguments != null) {
                    arguments.putString("arg_title", headerViewHolder.headerContent.getText().toString());
                    // Header text is matched ignoring case: online maps to store_type 2, offline
                    // to 1, raffle to 3 and marketplace to 4. Any other text leaves whatever
                    // store_type the bundle already holds.
                    if (StringExtensions.equalsIgnoreCase(headerViewHolder.headerContent.getText().toString(), "online", true)) {
                        arguments.putInt("store_type", 2);
                    } else if (StringExtensions.equalsIgnoreCase(headerViewHolder.headerContent.getText().toString(), "offline", true)) {
                        arguments.putInt("store_type", 1);
                    } else if (StringExtensions.equalsIgnoreCase(headerViewHolder.headerContent.getText().toString(), "raffle", true)) {
                        arguments.putInt("store_type", 3);
                    } else if (StringExtensions.equalsIgnoreCase(headerViewHolder.headerContent.getText().toString(), "marketplace", true)) {
                        arguments.putInt("store_type", 4);
                    }
                    WhereToBuyFragment whereToBuyFragment2 = new WhereToBuyFragment();
                    whereToBuyFragment2.setArguments(arguments);
                    // On large screens the list goes inside the parent fragment's fragmentContent
                    // container, and otherwise into the activity's main_content. Both transactions
                    // use tag seeall, and a missing parent, activity or manager ends the click
                    // silently.
                    if (whereToBuyFragment.isLargeScreen) {
                        Fragment parentFragment = whereToBuyFragment.getParentFragment();
                        if (parentFragment != null) {
                            FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
                            if (childFragmentManager != null) {
                                BackStackRecord transaction = new BackStackRecord(childFragmentManager);
                                transaction.i(R.id.fragmentContent, whereToBuyFragment2, "seeall");
                                transaction.d("seeall");
                                transaction.e();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    FragmentActivity activity = whereToBuyFragment.getActivity();
                    if (activity != null) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            BackStackRecord transaction2 = new BackStackRecord(supportFragmentManager);
                            transaction2.i(R.id.main_content, whereToBuyFragment2, "seeall");
                            transaction2.d("seeall");
                            transaction2.e();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ArticleActivity articleActivity = (ArticleActivity) obj2;
                SingleArticle singleArticle = (SingleArticle) obj;
                int defaultInt = ArticleActivity.DEFAULT_INT;
                RuntimeChecks.checkParameterNotNull(articleActivity, "this$0");
                RuntimeChecks.checkParameterNotNull(singleArticle, "$article");
                articleActivity.getEventLoggingClient();
                // The comment-view event is logged before the plugin is checked, so it is sent
                // even when comments cannot be opened.
                ShareEventPayload eventPayload = new ShareEventPayload();
                eventPayload.setRegionCode(articleActivity.getEventLogger().getRegionCode());
                eventPayload.setEventType("POST_COMMENT_VIEW");
                eventPayload.setEventTime(new Date());
                eventPayload.setPostId(singleArticle.getArticleId());
                ArticleLoggingKt.logEvent(articleActivity.getEventLoggingClient(), eventPayload);
                EmbedPayload embedPayload = singleArticle._embedded;
                // A missing embedded payload or comment plugin shows a short error toast instead
                // of opening the browser.
                if ((embedPayload != null ? embedPayload.getCommentPlugin() : null) == null) {
                    Toast.makeText(articleActivity, articleActivity.getString(R.string.error_msg_load_comments), 0)
                            .show();
                    return;
                } else {
                    HBUtil hbUtil = HBUtil.INSTANCE;
                    EmbedPayload embedPayload2 = singleArticle._embedded;
                    if (embedPayload2 != null) {
                        CommentPlugin commentPlugin = embedPayload2.getCommentPlugin();
                        if (commentPlugin != null) {
                            url = commentPlugin.getEmbedLink();
                        }
                    }
                    // A plugin with a null embed link still opens the in-app browser, using the
                    // empty fallback URL and the client's user agent.
                    hbUtil.openInAppBrowser(url != null ? url : fallback, articleActivity, articleActivity.getZensatixClient().getUserAgent());
                    return;
                }
            case 5:
                ImageGalleryHolder imageGalleryHolder = (ImageGalleryHolder) obj2;
                Integer num = (Integer) obj;
                int defaultIndex = SingleArticleFragment.defaultIndex;
                RuntimeChecks.checkParameterNotNull(imageGalleryHolder, "$view");
                ViewPager viewPager = imageGalleryHolder.viewPager;
                // Values above zero are shifted down by one, and zero or negatives pass through.
                // So argument 3 shows page 2, while 0 and 1 both show page 0. A null Integer
                // throws on unboxing.
                int position = num;
                if (num > 0) {
                    position = num - 1;
                }
                viewPager.setCurrentItem(position);
                return;
            case 6:
                SingleArticleFragment singleArticleFragment = (SingleArticleFragment) obj2;
                SingleArticle singleArticle2 = (SingleArticle) obj;
                int defaultIndex2 = SingleArticleFragment.defaultIndex;
                RuntimeChecks.checkParameterNotNull(singleArticleFragment, "this$0");
                RuntimeChecks.checkParameterNotNull(singleArticle2, "$article");
                // Logged-out users are sent to login, and the bookmark is not toggled on this
                // click.
                if (!singleArticleFragment.getUserConfigHelper().isLoggedIn()) {
                    singleArticleFragment.getLoginManager().login(singleArticleFragment);
                    return;
                }
                AdInterval adInterval = AdInterval.INSTANCE;
                // Both feature switches must be on, otherwise the click is ignored.
                if (AdInterval.bookmarksEnabled && BookmarkFeature.enabled) {
                    // Acts as a toggle: an article already in the bookmark cache is removed, and
                    // any other is added.
                    if (singleArticleFragment.getBookmarkCache().isBookmarked(singleArticle2.getBlogId(), singleArticle2.getArticleId())) {
                        BookmarkRequest bookmarkRequest = new BookmarkRequest();
                        bookmarkRequest.setBlogId(singleArticle2.getBlogId());
                        bookmarkRequest.setPostId(singleArticle2.getArticleId());
                        HBMobileConfig hBMobileConfig = singleArticleFragment.mobileConfig;
                        if (hBMobileConfig != null) {
                            ServiceEndpointList serviceEndpoints = hBMobileConfig.getServiceEndpoints();
                            if (serviceEndpoints != null) {
                                url = serviceEndpoints.getBookmarksDelete();
                            }
                        }
                        // The delete endpoint is a template. With blogId 7 and postId 42, a
                        // configured path ending /{blogId}/{postId} becomes /7/42. Without mobile
                        // config or endpoints, the template is the empty fallback.
                        String deleteUrl = StringExtensions.replace(StringExtensions.replace(url != null ? url : fallback, "{blogId}", String.valueOf(bookmarkRequest.getBlogId()), false), "{postId}", String.valueOf(bookmarkRequest.getPostId()), false);
                        // Removal and addition each pass a callback built from the fragment and
                        // article, so the outcome is handled by those callbacks rather than here.
                        singleArticleFragment.getZensatixClient().removeBookmarkWithCallback(deleteUrl, bookmarkRequest, new BookmarkRemovedCallback(singleArticleFragment, singleArticle2));
                        return;
                    }
                    BookmarkRequest bookmarkRequest2 = new BookmarkRequest();
                    bookmarkRequest2.setBlogId(singleArticle2.getBlogId());
                    bookmarkRequest2.setPostId(singleArticle2.getArticleId());
                    ZensatixClient zensatixClient = singleArticleFragment.getZensatixClient();
                    HBMobileConfig hBMobileConfig2 = singleArticleFragment.mobileConfig;
                    if (hBMobileConfig2 != null) {
                        ServiceEndpointList serviceEndpoints2 = hBMobileConfig2.getServiceEndpoints();
                        if (serviceEndpoints2 != null) {
                            url = serviceEndpoints2.getBookmarksAdd();
                        }
                    }
                    // The add endpoint is used as configured, with no placeholder substitution,
                    // and falls back to an empty string.
                    zensatixClient.addBookmarkWithCallback(url != null ? url : fallback, bookmarkRequest2, new BookmarkAddedCallback(singleArticleFragment, singleArticle2));
                    return;
                } else {
                    return;
                }
            case 12:
                FilterOption filterOption = (FilterOption) obj2;
                TradingPostRefineFragment tradingPostRefineFragment = (TradingPostRefineFragment) obj;
                int itemType = TradingPostRefineFragment.FilterViewHolder.ITEM_TYPE;
                RuntimeChecks.checkParameterNotNull(filterOption, "$filterOption");
                RuntimeChecks.checkParameterNotNull(tradingPostRefineFragment, "this$0");
                // The date filter opens a date picker instead of navigating to the options list.
                if (RuntimeChecks.areEqual(filterOption.getKey(), "date")) {
                    FragmentActivity activity2 = tradingPostRefineFragment.getActivity();
                    if (activity2 != null) {
                        Calendar instance = Calendar.getInstance();
                        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. They seed
                        // the picker when the view model holds no selection.
                        int year = instance.get(1);
                        int month = instance.get(2);
                        int day = instance.get(5);
                        TradingPostDateSetListener dateSelectedListener = new TradingPostDateSetListener(tradingPostRefineFragment);
                        // In the view model, -1 means no date part chosen yet. Each part falls
                        // back to today independently, so a stored year with unset month and day
                        // opens on that year with today's month and day.
                        int selectedYear = tradingPostRefineFragment.getViewModel().selectedYear != -1 ? tradingPostRefineFragment.getViewModel().selectedYear : year;
                        int selectedMonth = tradingPostRefineFragment.getViewModel().selectedMonth == -1 ? month : tradingPostRefineFragment.getViewModel().selectedMonth;
                        int selectedDay = tradingPostRefineFragment.getViewModel().selectedDay == -1 ? day : tradingPostRefineFragment.getViewModel().selectedDay;
                        DatePickerDialog datePickerDialog = new DatePickerDialog(activity2, R.style.datePicker, dateSelectedListener, selectedYear,
                                selectedMonth,
                                selectedDay);
                        // Upcoming lists allow only dates from now on. Other lists get a maximum
                        // one day back, because the calendar is moved back a day before the limit
                        // is set: opened on the 10th, the last selectable day is the 9th.
                        if (tradingPostRefineFragment.getViewModel().isUpcoming) {
                            datePickerDialog.getDatePicker().setMinDate(instance.getTimeInMillis());
                        } else {
                            DatePicker datePicker = datePickerDialog.getDatePicker();
                            instance.add(5, -1);
                            datePicker.setMaxDate(instance.getTimeInMillis());
                        }
                        datePickerDialog.show();
                        return;
                    }
                    return;
                }
                // Other filters record the chosen key and whether multiple values may be selected
                // in the shared view model. They then navigate to the options detail screen,
                // titled with the filter label.
                TradingPostRefineViewModel viewModel = tradingPostRefineFragment.getViewModel();
                String key = filterOption.getKey();
                Objects.requireNonNull(viewModel);
                RuntimeChecks.checkParameterNotNull(key, "<set-?>");
                viewModel.selectedKey = key;
                tradingPostRefineFragment.getViewModel().isMultipleSelect = filterOption.isMultipleSelect();
                NavigationController findNavController = ColorUtils.findNavController(tradingPostRefineFragment);
                Bundle bundle = new Bundle();
                bundle.putString("title", filterOption.getLabel());
                findNavController.navigate(R.id.options_detail, bundle, null);
                return;
            case 0:
                DismissState dismissState = (DismissState) obj2;
                BaseTransientBottomBar baseTransientBottomBar = (Snackbar) obj;
                Objects.requireNonNull(dismissState);
                baseTransientBottomBar.b(3);
                // The flag only moves from false to true in this branch, and a second click leaves
                // it true.
                if (!dismissState.dismissed) {
                    dismissState.dismissed = true;
                    return;
                }
                return;
            case 1:
                ItemAdapter.ItemViewHolder itemViewHolder = (ItemAdapter.ItemViewHolder) obj2;
                ItemModel itemModel = (ItemModel) obj;
                int defaultPosition = ItemAdapter.ItemViewHolder.DEFAULT_POSITION;
                RuntimeChecks.checkParameterNotNull(itemViewHolder, "this$0");
                // Passes only the item's id to the holder's click callback.
                itemViewHolder.onItemClick.invoke(itemModel.id);
                return;
            case 11:
                TradingPostBrandListFragment tradingPostBrandListFragment = (TradingPostBrandListFragment) obj2;
                LinkWithSlug linkWithSlug = (LinkWithSlug) obj;
                int defaultFlag = TradingPostBrandListFragment.BrandAdapter.LinkViewHolder.DEFAULT_FLAG;
                RuntimeChecks.checkParameterNotNull(tradingPostBrandListFragment, "this$0");
                RuntimeChecks.checkParameterNotNull(linkWithSlug, "$brand");
                // Both loggingManagerHelper and listName must be initialised before a click.
                // Either one being null throws through throwUninitializedProperty.
                AnalyticsUserTracker analyticsUserTracker = tradingPostBrandListFragment.loggingManagerHelper;
                if (analyticsUserTracker != null) {
                    LoggingManager loggingManager = analyticsUserTracker.analyticsHub;
                    linkWithSlug.getUrl();
                    String listName = tradingPostBrandListFragment.listName;
                    if (listName != null) {
                        String brandSlug = linkWithSlug.getSlug();
                        RuntimeChecks.checkParameterNotNull(loggingManager, "<this>");
                        Object[] events = new Object[1];
                        Bundle bundle2 = new Bundle();
                        BundleUtilsKt.putValue(bundle2, "list_name", listName);
                        // The select_brand event carries the list name and the brand slug as ids,
                        // with an empty string when the slug is null.
                        BundleUtilsKt.putValue(bundle2, "ids", brandSlug == null ? "" : brandSlug);
                        events[0] = new FirebaseAnalyticsEvent("select_brand", bundle2);
                        loggingManager.logEvents(events);
                        // The fragment is passed to markViewLogged after the event is logged and
                        // before the navigation event is pushed.
                        SlugUtils.markViewLogged(tradingPostBrandListFragment);
                        TradingPostEvents tradingPostEvents = TradingPostEvents.INSTANCE;
                        PublishSubject<TradingPostEvents.PushFragmentEvent> pushFragmentSubject = TradingPostEvents.pushFragmentSubject;
                        String name = linkWithSlug.getName();
                        String url2 = linkWithSlug.getUrl();
                        if (url2 == null) {
                            url2 = "";
                        }
                        String normalizedSlug = SlugUtils.normalize(linkWithSlug.getSlug());
                        Class<TradingPostByBrandFragment> fragmentClass = TradingPostByBrandFragment.class;
                        // Pushes a request for the brand's drop list, with the URL defaulting to
                        // empty. The tag is drops_list_ followed by the normalized slug, so a slug
                        // that normalizes to x yields drops_list_x.
                        pushFragmentSubject.onNext(new TradingPostEvents.PushFragmentEvent(fragmentClass, null, null, name, url2, "drops_list_" + normalizedSlug, linkWithSlug.getName(), 6));
                        return;
                    }
                    RuntimeChecks.throwUninitializedProperty("listName");
                    throw null;
                }
                RuntimeChecks.throwUninitializedProperty("loggingManagerHelper");
                throw null;
            case 3:
                ConsentPreferenceFragment consentFragment = (ConsentPreferenceFragment) obj2;
                // Names the consent group whose sub-groups follow the parent toggle.
                String groupId = (String) obj;
                int consentFlag = ConsentPreferenceFragment.DEFAULT_FLAG;
                Objects.requireNonNull(consentFragment);
                try {
                    // the calls below may throw JSONException without declaring it
                    if (false) {
                        throw (JSONException) null;
                    }
                    // Sub-groups take the parent toggle's current checked state. First-party
                    // cookie consent is updated only when the group JSON has a non-empty
                    // FirstPartyCookies array, and the toggle colour is refreshed last.
                    consentFragment.updateSubGroupConsent(groupId, consentFragment.parentGroupToggle.isChecked(), consentFragment.parentGroupToggle);
                    CompoundButton parentGroupToggle = consentFragment.parentGroupToggle;
                    JSONArray firstPartyCookies = consentFragment.groupJson.optJSONArray("FirstPartyCookies");
                    if (!JsonUtils.isNull(firstPartyCookies) && firstPartyCookies.length() > 0) {
                        consentFragment.updateFirstPartyCookiesConsent(parentGroupToggle.isChecked(), groupId);
                    }
                    consentFragment.updateToggleColor(consentFragment.parentGroupToggle, false);
                } catch (JSONException e) {
                    OTLogger.a(6, "OneTrust",
                            "Error in setting subgroup consent parent for parentGroupConsentToggleNonIab "
                            + e.getMessage());
                }
                return;
            case 8:
                DropProductPageFragment dropFragment = (DropProductPageFragment) obj2;
                PopupWindow popupWindow = (PopupWindow) obj;
                DropProductPageFragment.Companion dropCompanion = DropProductPageFragment.Companion;
                RuntimeChecks.checkParameterNotNull(dropFragment, "this$0");
                RuntimeChecks.checkParameterNotNull(popupWindow, "$window");
                // The popup is dismissed before the incorrect-info message is sent as feedback.
                popupWindow.dismiss();
                String incorrectInfoMessage = dropFragment.getString(R.string.drop_incorrect_info);
                RuntimeChecks.checkExpressionNotNull(incorrectInfoMessage, "getString(R.string.drop_incorrect_info)");
                dropFragment.sendFeedback(incorrectInfoMessage);
                return;
            case 2:
                Fragment bannerFragment = (BannerFragment) obj2;
                BannerUiProperty bannerUiProperty = (BannerUiProperty) obj;
                BannerFragment.Companion bannerCompanion = BannerFragment.Companion;
                RuntimeChecks.checkParameterNotNull(bannerFragment, "this$0");
                RuntimeChecks.checkParameterNotNull(bannerUiProperty, "$otBannerUIProperty");
                // Opens the URL held in the banner's link property with the fragment's context.
                // requireContext throws if the fragment is not attached.
                LinkOpener.open(bannerFragment.requireContext(), bannerUiProperty.linkProperty.url);
                return;
            case 10:
                Fragment settingsFragment = (SettingsFragment2) obj2;
                AboutItem aboutItem = (AboutItem) obj;
                int settingsFlag = SettingsFragment2.DEFAULT_FLAG;
                RuntimeChecks.checkParameterNotNull(settingsFragment, "this$0");
                // Builds a plain-text share intent. Its subject is the app share message, and its
                // body is that message, a newline and the about item's link.
                Intent intent = new Intent("android.intent.action.SEND");
                String shareMessage = settingsFragment.getString(R.string.share_app_message, settingsFragment.getString(R.string.hb_app_name));
                RuntimeChecks.checkExpressionNotNull(shareMessage, "getString(R.string.share\u2026ng(R.string.hb_app_name))");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", shareMessage);
                intent.putExtra("android.intent.extra.TEXT", shareMessage + "\n" + aboutItem.getLink());
                settingsFragment.startActivity(intent);
                return;
            // Reached for type 7 and any value not listed above. Target must be a SearchScreen and
            // argument the suggestion string.
            default:
                SearchScreen searchScreen = (SearchScreen) obj2;
                String query = (String) obj;
                int defaultViewType = SearchScreen.SuggestionViewHolder.defaultViewType;
                RuntimeChecks.checkParameterNotNull(searchScreen, "this$0");
                // The search source is marked as quick search before the query is set, and
                // setQuery with true submits the query rather than only filling the field.
                searchScreen.searchSource = SearchSource.QUICK_SEARCH;
                SearchScreenBinding searchScreenBinding = searchScreen.binding;
                if (searchScreenBinding != null) {
                    searchScreenBinding.searchView.setQuery(query, true);
                    return;
                } else {
                    // A click before the binding is set throws through throwUninitializedProperty.
                    RuntimeChecks.throwUninitializedProperty("binding");
                    throw null;
                }
        }
    }
}
