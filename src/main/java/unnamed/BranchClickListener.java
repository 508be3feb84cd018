/*
 * Dispatches a view click to one of several unrelated handlers chosen by $r8$classId. Each case
 * casts f$0 and f$1 to the types it expects. The handlers run a search, toggle one or all consent
 * entries, show a vendor list, and open links from a message bar, an article category, an about
 * item or a vendor. Others share an article, email a drop report, open a category feed, forward
 * "more" clicks, and step to the next or previous article. All three fields are fixed in the
 * constructor, so the classId passed there must match the types of the two objects, or the casts
 * throw ClassCastException when a click arrives.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tallatia.editorial.EventBus;
import com.tallatia.editorial.NavigationBus;
import com.tallatia.editorial.generic.GenericResponseActivity;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel;
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity;
import com.zensatix.editorial.R;
import com.zensatix.sdk.api.model.common.AboutItem;
import com.zensatix.sdk.api.model.hbeditorial.Link;
import com.zensatix.sdk.api.model.hbeditorial.LinkSingle;
import com.zensatix.sdk.api.model.hbeditorial.MenuItem;
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle;
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks;
import com.zensatix.sdk.api.model.hbeditorial.config.MessageBarItem;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostVendorDetails;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

public final class BranchClickListener implements View.OnClickListener {
    /**
     * Picks the switch case in onClick. A value with no matching case falls to default, which
     * casts f$0 to TradingPostProductDetailFragment and f$1 to TradingPostVendorDetails.
     */
    public final int $r8$classId;
    /**
     * First captured object. Its type depends on $r8$classId: a SearchHandler.Callback for case 0,
     * for example, but a MessageBarItem for case 4.
     */
    public final Object f$0;
    /**
     * Second captured object. In some cases it is the receiver rather than the argument; case 4
     * keeps the AbstractArticleFragment here and case 5 keeps the ArticleActivity.
     */
    public final Object f$1;

    /**
     * Stores the three values without checking them. They are only cast, and in most cases
     * null-checked, when a click reaches onClick.
     */
    public BranchClickListener(Object receiver, Object argument, int classId) {
        this.$r8$classId = classId;
        this.f$0 = receiver;
        this.f$1 = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every case returns right after its own work, so no case runs into the next one.
        switch (this.$r8$classId) {
            case 0: {
                SearchHandler.Callback callback = (SearchHandler.Callback) this.f$0;
                SearchItem item = (SearchItem) this.f$1;
                Intrinsics.checkNotNullParameter(callback, "this$0");
                // Hands the item's query string to the callback's onSearch function.
                callback.onSearch.invoke(item.query);
                return;
            }
            case 1: {
                ConsentPreferenceFragment preferenceFragment = (ConsentPreferenceFragment) this.f$0;
                String consentId = (String) this.f$1;
                // The switch state is read again before each call, so if updateConsent changes the
                // switch it receives, persistConsent stores the changed state.
                preferenceFragment.updateConsent(consentId, preferenceFragment.consentSwitch.isChecked(), preferenceFragment.consentSwitch);
                preferenceFragment.persistConsent(preferenceFragment.consentSwitch.isChecked(), consentId);
                return;
            }
            case 2: {
                ConsentViewModel viewModel = (ConsentViewModel) this.f$0;
                SearchScreenBinding searchScreenBinding = (SearchScreenBinding) this.f$1;
                int classInit = ConsentViewModel.$r8$clinit;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(searchScreenBinding, "$this_with");
                // One checked state from the binding's trendingSearchContainer switch is applied
                // to every consent item below.
                final boolean isChecked = ((SwitchCompat) searchScreenBinding.trendingSearchContainer).isChecked();
                final ConsentState state = viewModel.getState();
                // Both collections are cleared and rebuilt from state.items, so ids from an
                // earlier click do not linger.
                state.consentIds.clear();
                state.consentIdMap.clear();
                for (DiffItem diffItem : BannerUtils.toList(state.items)) {
                    state.consentIds.add(diffItem.id);
                    String mappedId = state.vendorMapper.getMappedId(diffItem.id);
                    // Items with no mapped id are still added to consentIds but get no entry in
                    // consentIdMap.
                    if (mappedId != null) {
                        state.consentIdMap.put(mappedId, diffItem.id);
                    }
                }
                OTPublishersHeadlessSDK oTPublishersHeadlessSDK = state.sdk;
                // With no SDK set, the bulk update is skipped but the rebuilt state is still
                // saved.
                if (oTPublishersHeadlessSDK != null) {
                    Iterable<String> consentIds = state.consentIds;
                    Intrinsics.checkNotNullParameter(consentIds, "<this>");
                    // The ids are copied in iteration order into a JSONArray, the type
                    // updateAllSDKConsentStatus is called with.
                    JSONArray array = new JSONArray();
                    for (String consentId : consentIds) {
                        array.put(consentId);
                    }
                    oTPublishersHeadlessSDK.updateAllSDKConsentStatus(array, isChecked);
                }
                state.saveState();
                return;
            }
            case 3: {
                VendorListFragment vendorListFragment = (VendorListFragment) this.f$0;
                VendorListData vendorListData = (VendorListData) this.f$1;
                VendorListFragment.Companion companion = VendorListFragment.Companion;
                Intrinsics.checkNotNullParameter(vendorListFragment, "this$0");
                Intrinsics.checkNotNullParameter(vendorListData, "$vendorListData");
                vendorListFragment.showVendorList(vendorListData);
                return;
            }
            case 4: {
                MessageBarItem messageBarItem = (MessageBarItem) this.f$0;
                final AbstractArticleFragment articleFragment = (AbstractArticleFragment) this.f$1;
                Intrinsics.checkNotNullParameter(articleFragment, "this$0");
                // The url is read again from f$0, which is the same object as messageBarItem.
                final String uri = ((MessageBarItem) this.f$0).getUrl();
                // Link type kept for external items
                int linkType = 3;
                // Only non-external items are classified by linkHelper. A null linkHelper throws
                // an uninitialized-property exception before any navigation or logging happens.
                if (!messageBarItem.getExternal()) {
                    LinkHelper linkHelper = articleFragment.linkHelper;
                    if (linkHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linkHelper");
                        throw null;
                    }
                    Uri parsedUri = Uri.parse(uri);
                    Intrinsics.checkNotNullExpressionValue(parsedUri, "parse(uri)");
                    linkType = linkHelper.resolveLinkType(parsedUri);
                }
                // The link type becomes an ordinal that picks the target. Ordinal 2 opens the
                // in-app browser, 8 opens GenericResponseActivity, 5 opens
                // TradingPostGenericActivity and 6 opens nothing. Any other ordinal opens the
                // in-app browser. Only the two browser branches check that the fragment has an
                // activity. Every target receives the url as ARG_URL.
                int ordinal = EnumUnboxing.ordinal(linkType);
                if (ordinal != 2) {
                    if (ordinal != 8) {
                        if (ordinal != 5) {
                            if (ordinal != 6 && articleFragment.getActivity() != null) {
                                Intent intent = new Intent(articleFragment.getActivity(), ZensatixInAppBrowserActivity.class);
                                intent.putExtra("ARG_URL", uri);
                                articleFragment.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(articleFragment.getActivity(), TradingPostGenericActivity.class);
                            intent.putExtra("ARG_URL", uri);
                            articleFragment.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(articleFragment.getActivity(), GenericResponseActivity.class);
                        intent.putExtra("ARG_URL", uri);
                        articleFragment.startActivity(intent);
                    }
                } else if (articleFragment.getActivity() != null) {
                    Intent intent = new Intent(articleFragment.getActivity(), ZensatixInAppBrowserActivity.class);
                    intent.putExtra("ARG_URL", uri);
                    articleFragment.startActivity(intent);
                }
                // When categoryId is empty it is filled from the ARG_URL argument. With no
                // arguments, String.valueOf turns the null into the text "null", which is then
                // slugified as the source link.
                if (articleFragment.categoryId.length() == 0) {
                    Bundle arguments = articleFragment.getArguments();
                    articleFragment.categoryId = String.valueOf(arguments != null ? arguments.getString("ARG_URL") : null);
                }
                // The event carries both the clicked link and the source category, each passed
                // through SlugUtils.slugify.
                Bundle bundle = new Bundle();
                bundle.putString("link", SlugUtils.slugify(uri));
                bundle.putString("source_link", SlugUtils.slugify(articleFragment.categoryId));
                Iterable<String> keys = bundle.keySet();
                Intrinsics.checkNotNullExpressionValue(keys, "param.keySet()");
                for (String key : keys) {
                    Objects.toString(bundle.get(key));
                }
                // The top_message_bar event is logged only while the fragment has an activity, and
                // after navigation has been tried.
                if (articleFragment.getActivity() != null) {
                    articleFragment.getLoggingManagerHelper().analyticsHub.logEvent(new FirebaseAnalyticsEvent("top_message_bar", bundle));
                }
                return;
            }
            case 5: {
                SingleArticle article = (SingleArticle) this.f$0;
                ArticleActivity articleActivity = (ArticleActivity) this.f$1;
                Intrinsics.checkNotNullParameter(article, "$article");
                Intrinsics.checkNotNullParameter(articleActivity, "this$0");
                // Only the first category link is opened. A missing _links, or a null or empty
                // category list, makes the click do nothing.
                LinkSingle linkSingle = article._links;
                if (linkSingle != null) {
                    ArrayList<Link> categories = linkSingle.categories;
                    if (categories != null && !categories.isEmpty()) {
                        Link link = categories.get(0);
                        Intrinsics.checkNotNullExpressionValue(link, "categories[0]");
                        LinkOpener linkOpener = LinkOpener.INSTANCE;
                        String url = link.getUrl();
                        // A null url is replaced by an empty string so openGenericResponse always
                        // gets a non-null value.
                        if (url == null) {
                            url = "";
                        }
                        link.getName();
                        // The activity's isDropArticle flag is passed through to the opener
                        // unchanged.
                        linkOpener.openGenericResponse(url, articleActivity, articleActivity.isDropArticle);
                    }
                }
                return;
            }
            case 6: {
                HostActivity activity = (HostActivity) this.f$0;
                SingleArticle article = (SingleArticle) this.f$1;
                int classInit = SingleArticleFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(article, "$article");
                // Builds share parameters from the article and routes them through ContentRouter,
                // with null as the third argument.
                BrowserParams createShareRequest = article.createShareRequest();
                Intrinsics.checkNotNullExpressionValue(createShareRequest, "article.createShareRequest()");
                ContentRouter.route(activity, createShareRequest, null);
                return;
            }
            case 8: {
                final DropProductPageFragment dropFragment = (DropProductPageFragment) this.f$0;
                final BaseDialog dialog = (BaseDialog) this.f$1;
                DropProductPageFragment.Companion companion = DropProductPageFragment.Companion;
                Intrinsics.checkNotNullParameter(dropFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The dialog is dismissed before sendEmail runs, which receives the
                // drop_incorrect_info string.
                dialog.dismiss();
                String string = dropFragment.getString(R.string.drop_incorrect_info);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.drop_incorrect_info)");
                dropFragment.sendEmail(string);
                return;
            }
            case 9: {
                final MenuItem data = (MenuItem) this.f$0;
                final CategoryListFragment categoryListFragment = (CategoryListFragment) this.f$1;
                int classInit = CategoryListFragment.CategoryViewHolder.$r8$clinit;
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(categoryListFragment, "this$0");
                // The menu item's display text is published on the event bus before any navigation
                // or logging.
                EventBus.HtmlText htmlText = new EventBus.HtmlText();
                htmlText.text = data.getDisplay();
                EventBus.INSTANCE.emitHtml(htmlText);
                Bundle bundle = new Bundle();
                bundle.putString("ARG_URL", data.getHref());
                bundle.putString("arg_title", data.getDisplay());
                // The feed fragment gets the item's href as ARG_URL and its display text as
                // arg_title.
                Fragment newsFeedFragment = new NewsFeedFragment();
                newsFeedFragment.setArguments(bundle);
                Fragment parentFragment = categoryListFragment.getParentFragment();
                // If the parent fragment is not a TopBarElevationListener, the feed fragment is
                // built but never shown and no event is logged.
                if (parentFragment instanceof TopBarElevationListener) {
                    LoggingManagerHelper loggingManagerHelper = categoryListFragment.loggingManagerHelper;
                    if (loggingManagerHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loggingManagerHelper");
                        throw null;
                    }
                    AnalyticsHub analyticsHub = loggingManagerHelper.analyticsHub;
                    String display = data.getDisplay();
                    // A null display or href is logged as an empty string so the bundle never
                    // holds null for selection or url.
                    String selection = display == null ? "" : display;
                    String href = data.getHref();
                    String url = href != null ? href : "";
                    Intrinsics.checkNotNullParameter(analyticsHub, "<this>");
                    analyticsHub.logEvent(new FirebaseAnalyticsEvent("menu_navigation",
                            BundleUtils.bundleOf(new ValuePair<>("area", "categories_list"), new ValuePair<>("selection", selection),
                                    new ValuePair<>("url", url))));
                    TopBarElevationListener topBarElevationListener = (TopBarElevationListener) parentFragment;
                    // The parent's elevation is set to 0 before its child container content
                    // changes.
                    topBarElevationListener.setElevation(0.0f);
                    FragmentManager childFragmentManager = topBarElevationListener.getChildFragmentManager();
                    BackStackRecord backStackRecord = new BackStackRecord(childFragmentManager);
                    // Places the feed into the parent's container view under the tag hostfragment.
                    // addToBackStack then records this under the same name, so Back returns to
                    // what was shown before.
                    backStackRecord.i(((ContainerBinding) topBarElevationListener.getBindingHolder().binding).container.getId(), newsFeedFragment, "hostfragment");
                    backStackRecord.addToBackStack("hostfragment");
                    backStackRecord.f();
                }
                return;
            }
            case 10: {
                WidgetBreaks widgetBreaks = (WidgetBreaks) this.f$0;
                WidgetBreakViewHolder viewHolder = (WidgetBreakViewHolder) this.f$1;
                int classInit = WidgetBreakViewHolder.$r8$clinit;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                // Compares the break's type string with each WidgetBreakType's type and passes
                // moreHref to the matching callback. An unmatched or null type does nothing, since
                // areEqual handles null.
                String type = widgetBreaks.getType();
                if (Intrinsics.areEqual(type, WidgetBreaks.WidgetBreakType.Products.getType())) {
                    viewHolder.getOnMoreClickListener().onProductsClick(widgetBreaks.getMoreHref());
                } else if (Intrinsics.areEqual(type, WidgetBreaks.WidgetBreakType.Brands.getType())) {
                    viewHolder.getOnMoreClickListener().onBrandsClick(widgetBreaks.getMoreHref());
                } else if (Intrinsics.areEqual(type, WidgetBreaks.WidgetBreakType.Post.getType())) {
                    viewHolder.getOnMoreClickListener().onPostClick(widgetBreaks.getMoreHref());
                } else if (Intrinsics.areEqual(type, WidgetBreaks.WidgetBreakType.Drops.getType())) {
                    viewHolder.getOnMoreClickListener().onDropsClick(widgetBreaks.getMoreHref());
                }
                return;
            }
            case 11: {
                AdHolderFragment adHolderFragment = (AdHolderFragment) this.f$0;
                IntRef middleX = (IntRef) this.f$1;
                int classInit = AdHolderFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(adHolderFragment, "this$0");
                Intrinsics.checkNotNullParameter(middleX, "$middleX");
                // A scaleFactor strictly greater than middleX moves to the next article, and an
                // equal or smaller one to the previous. Example: with middleX 540, a scaleFactor
                // of 541 emits nextArticle and 540 emits previousArticle.
                if (adHolderFragment.scaleFactor > middleX.element) {
                    NavigationBus navigationBus = NavigationBus.INSTANCE;
                    NavigationBus.NavigationAction nextArticle = NavigationBus.NavigationAction.nextArticle;
                    NavigationBus.actionSubject.onNext(nextArticle);
                } else {
                    NavigationBus navigationBus = NavigationBus.INSTANCE;
                    NavigationBus.NavigationAction previousArticle = NavigationBus.NavigationAction.previousArticle;
                    NavigationBus.actionSubject.onNext(previousArticle);
                }
                return;
            }
            case 12: {
                AboutItem aboutItem = (AboutItem) this.f$0;
                SettingsFragment settingsFragment = (SettingsFragment) this.f$1;
                int classInit = SettingsFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                String link;
                // link is preferred and androidLink is the fallback. Example: an empty link with a
                // non-empty androidLink opens androidLink. When both are null or empty, no browser
                // opens and nothing is emitted.
                if (aboutItem.getLink() == null || aboutItem.getLink().length() == 0) {
                    link = (aboutItem.getAndroidLink() == null || aboutItem.getAndroidLink().length() == 0) ? null : aboutItem.getAndroidLink();
                } else {
                    link = aboutItem.getLink();
                }
                if (link != null) {
                    Intent intent = new Intent(settingsFragment.getContext(), ZensatixInAppBrowserActivity.class);
                    intent.putExtra("ARG_URL", link);
                    settingsFragment.startActivity(intent);
                    // The display name is emitted on the event bus only after the browser activity
                    // has been started.
                    String displayName = aboutItem.getDisplayName();
                    Intrinsics.checkNotNullExpressionValue(displayName, "aboutItem.displayName");
                    EventBus.HtmlText htmlText = new EventBus.HtmlText();
                    htmlText.text = displayName;
                    EventBus.INSTANCE.emitHtml(htmlText);
                }
                return;
            }
            default: {
                TradingPostProductDetailFragment detailFragment = (TradingPostProductDetailFragment) this.f$0;
                TradingPostVendorDetails vendorDetail = (TradingPostVendorDetails) this.f$1;
                int classInit = TradingPostProductDetailFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                Intrinsics.checkNotNullParameter(vendorDetail, "$vendorDetail");
                HostActivity activity = detailFragment.getActivity();
                // Without an attached activity the click is ignored.
                if (activity != null) {
                    TradingPostGenericActivityViewModel viewModel = detailFragment.getViewModel();
                    String vendorLink = vendorDetail.getVendorLink();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(vendorLink, "url");
                    // Opens the vendor link in the in-app browser, passing the user agent of the
                    // view model's client.
                    LinkOpener.INSTANCE.openInAppBrowser(vendorLink, activity, viewModel.client.getUserAgent());
                }
                return;
            }
        }
    }
}
