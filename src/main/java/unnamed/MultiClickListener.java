/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The kind chosen at
 * construction picks a branch in onClick, and each branch casts target and payload to the types it
 * expects before acting on them. Branches launch activities or dialogs with extras read from the
 * payload, publish navigation actions, update consent state, move a radio selection, or edit
 * search suggestions. A listener built with a kind whose branch expects other types throws
 * ClassCastException on its first click. Kind 0 leaves the switch and runs the snackbar code after
 * it, and any kind outside 0 to 14 takes the search close-button branch.
 */
package unnamed;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.tallatia.editorial.NavigationBus;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity;
import com.tallatia.editorial.search.SearchScreen;
import com.tallatia.editorial.search.SearchScreenViewModel;
import com.zensatix.editorial.R;
import com.zensatix.sdk.api.model.common.AboutItem;
import com.zensatix.sdk.api.model.hbeditorial.LinkSingle;
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt__Builders_commonKt;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Fixed at construction: 0 to 14 select a numbered case, and any other value, negative ones
     * included, selects the default search branch.
     */
    public final int kind;
    /**
     * First object the chosen branch works on, such as a fragment, adapter or view holder, so its
     * required type depends on kind.
     */
    public final Object target;
    /**
     * Second object for the branch, often the clicked data item; kind 13 needs a non-empty
     * ArrayList whose first element is a TradingPostData.
     */
    public final Object payload;

    public MultiClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // str4 and str6 are filled only in case 6 from the sheet arguments; with no arguments
        // bundle they stay null and StringBuilder appends the text null.
        String str4 = null;
        String str6 = null;
        switch (this.kind) {
            // Handles a tap on a suggestion's close button. The tapped text goes to a background
            // job and is removed from the suggestion list and the screen's view list, then the
            // adapter is refreshed and search is marked active.
            default: {
                SearchScreen searchScreen = (SearchScreen)this.target;
                SearchScreen.CloseButtonViewHolder closeButtonViewHolder = (SearchScreen.CloseButtonViewHolder)this.payload;
                SearchScreenViewModel searchScreenViewModel = searchScreen.getViewModel();
                String string2 = closeButtonViewHolder.textView.getText().toString();
                CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(searchScreenViewModel);
                CoroutineContext coroutineContext = CoroutineDispatchers.background;
                // Starts SearchSuggestionsJob for the tapped text in the view model's scope on the
                // background dispatcher; the list edits below do not wait for it.
                BuildersKt__Builders_commonKt.B(coroutineScope, coroutineContext, null, new SearchSuggestionsJob(searchScreenViewModel, string2, null), 2, null);
                List<String> list = searchScreen.getViewModel().suggestions.d();
                if (list != null) {
                    // Removes the first entry equal to the tapped text, and only when the
                    // suggestion list exists.
                    list.remove(closeButtonViewHolder.textView.getText().toString());
                }
                searchScreen.viewList.remove(closeButtonViewHolder.f());
                Collection collection = searchScreen.getViewModel().suggestions.d();
                int n2 = 0;
                // n3 is 1 when no suggestions remain, null or empty, and 0 otherwise; removing the
                // last of one suggestion leaves an empty list, so n3 becomes 1.
                int n3 = collection == null || collection.isEmpty() ? 1 : n2;
                if (n3 != 0) {
                    // remove(int) with n2 = 0 drops the element at index 0 of viewList, not an
                    // element equal to 0.
                    searchScreen.viewList.remove(n2);
                }
                SearchScreenBinding searchScreenBinding = searchScreen.binding;
                RecyclerView.Adapter e = searchScreenBinding.trendingSearchRecyclerView.getAdapter();
                if (e != null) {
                    e.a.b();
                }
                searchScreen.getViewModel().setSearchActive(true);
                return;
            }
            case 14: {
                TradingPostProductViewHolder productViewHolder = (TradingPostProductViewHolder)this.target;
                TradingPostData tradingPostData = (TradingPostData)this.payload;
                // Opens the generic trading-post screen at the product's self link URL, using the
                // item view's context for both the Intent and the launch.
                Intent intent = new Intent(productViewHolder.itemView.getContext(), TradingPostGenericActivity.class);
                intent.putExtra("ARG_URL", tradingPostData.getLinks().getSelf().getUrl());
                productViewHolder.itemView.getContext().startActivity(intent);
                return;
            }
            case 13: {
                TradingPostProductDetailFragment tradingPostProductDetailFragment = (TradingPostProductDetailFragment)this.target;
                ArrayList arrayList = (ArrayList)this.payload;
                View view2 = tradingPostProductDetailFragment.getView();
                // When the fragment has no view, the Intent is built with a null context.
                Context context = view2 != null ? view2.getContext() : null;
                // Only the first item's self link is used, so an empty list throws
                // IndexOutOfBoundsException; the toolbar title extra is a fixed string.
                tradingPostProductDetailFragment.startActivity(new Intent(context, TradingPostGenericActivity.class).putExtra("ARG_URL", ((TradingPostData)arrayList.get(0)).getLinks().getSelf().getUrl()).putExtra("arg_tradingpost_toolbar_title", "Highlights"));
                return;
            }
            case 12: {
                TradingPostProductDetailFragment tradingPostProductDetailFragment = (TradingPostProductDetailFragment)this.target;
                TradingPostData tradingPostData = (TradingPostData)this.payload;
                TradingPostReportDialog tradingPostReportDialog = new TradingPostReportDialog();
                Bundle bundle = new Bundle();
                bundle.putString("arg_product_url", tradingPostData.getLinks().getSelf().getUrl());
                bundle.putString("arg_selected_region_key", tradingPostProductDetailFragment.getSelectedRegion().getKey());
                bundle.putString("arg_product_title", tradingPostData.getTitle());
                // The release date goes into the arguments only when the view model shows it, and
                // it is read from the displayed text rather than from the product data.
                if (tradingPostProductDetailFragment.getViewModel().showReleaseDate) {
                    bundle.putString("arg_product_release_date", ((TextView)tradingPostProductDetailFragment.productReleaseDateView.getValue()).getText().toString());
                }
                tradingPostReportDialog.setArguments(bundle);
                // Shown through the parent fragment manager with no tag.
                tradingPostReportDialog.show(tradingPostProductDetailFragment.getParentFragmentManager(), null);
                return;
            }
            case 11: {
                AboutItem aboutItem = (AboutItem)this.target;
                SettingsFragment2 settingsFragment2 = (SettingsFragment2)this.payload;
                // Hands the item's Android link to the system as an implicit VIEW intent.
                settingsFragment2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(aboutItem.getAndroidLink())));
                return;
            }
            case 10: {
                Ref.FloatRef floatRef = (Ref.FloatRef)this.target;
                HypenetVideoFragment hypenetVideoFragment = (HypenetVideoFragment)this.payload;
                // A tap beyond the half width moves to the next article, and one before it to the
                // previous. At exactly the half width, for example 540 against 540, neither test
                // holds and nothing is published.
                if (floatRef.element > hypenetVideoFragment.viewportHalfWidth) {
                    NavigationBus.actionSubject.onNext(NavigationBus.NavigationAction.nextArticle);
                }
                if (floatRef.element < hypenetVideoFragment.viewportHalfWidth) {
                    NavigationBus.actionSubject.onNext(NavigationBus.NavigationAction.previousArticle);
                }
                return;
            }
            case 9: {
                DropProductPageFragment dropProductPageFragment = (DropProductPageFragment)this.target;
                PopupWindow popupWindow = (PopupWindow)this.payload;
                // The popup is closed before the email is started.
                popupWindow.dismiss();
                String string2 = dropProductPageFragment.getString(R.string.drop_addition_info);
                dropProductPageFragment.sendEmail(string2);
                return;
            }
            case 8: {
                SingleArticle singleArticle = (SingleArticle)this.target;
                SingleArticleFragment singleArticleFragment = (SingleArticleFragment)this.payload;
                LinkSingle linkSingle = singleArticle._links;
                FragmentActivity fragmentActivity;
                // Acts only when the article has a non-empty category list and the fragment is
                // still attached to an activity; otherwise the click does nothing.
                if (linkSingle != null && linkSingle.categories != null && !linkSingle.categories.isEmpty() && (fragmentActivity = singleArticleFragment.getActivity()) != null) {
                    HBUtil hBUtil = HBUtil.INSTANCE;
                    String string3 = linkSingle.categories.get(0).getUrl();
                    // A missing category URL is passed on as an empty string.
                    if (string3 == null) {
                        string3 = "";
                    }
                    linkSingle.categories.get(0).getName();
                    boolean bl = singleArticleFragment.isDrop;
                    hBUtil.openGenericResponse(string3, fragmentActivity, bl);
                    return;
                }
                return;
            }
            case 7: {
                ArticleActivity articleActivity = (ArticleActivity)this.target;
                SingleArticle singleArticle = (SingleArticle)this.payload;
                BrowserParams browserParams = singleArticle.createShareRequest();
                // The share request built from the article is opened through ContentRouter with
                // this activity as the context.
                ContentRouter.open(articleActivity, browserParams, null);
                return;
            }
            case 6: {
                ResolveInfo resolveInfo = (ResolveInfo)this.target;
                IntentChooserBottomSheet intentChooserBottomSheet = (IntentChooserBottomSheet)this.payload;
                String string5 = resolveInfo.activityInfo.packageName;
                // Package names containing baidu, ignoring case, get a baidumap marker URI sent as
                // an implicit VIEW intent. Every other package gets a geo URI aimed at the chosen
                // activity.
                if (StringExtensions.contains(string5, "baidu", true)) {
                    StringBuilder stringBuilder = new StringBuilder().append("baidumap://map/marker?location=");
                    Bundle bundle = intentChooserBottomSheet.getArguments();
                    String string6 = bundle != null ? bundle.getString("arg_coordinate_string") : null;
                    StringBuilder stringBuilder2 = stringBuilder.append(string6).append("&title=");
                    Bundle bundle2 = intentChooserBottomSheet.getArguments();
                    if (bundle2 != null) {
                        str6 = bundle2.getString("arg_store_name");
                    }
                    Uri uri = Uri.parse(stringBuilder2.append(str6).toString());
                    intentChooserBottomSheet.startActivity(new Intent("android.intent.action.VIEW", uri));
                } else {
                    // The coordinate string is used both as the location and in the query. For
                    // example, coordinates 1,2 and store Shop give geo:1,2?q=1,2(Shop)?z=19.
                    StringBuilder stringBuilder = new StringBuilder().append("geo:");
                    Bundle bundle = intentChooserBottomSheet.getArguments();
                    String string7 = bundle != null ? bundle.getString("arg_coordinate_string") : null;
                    StringBuilder stringBuilder3 = stringBuilder.append(string7).append("?q=");
                    Bundle bundle3 = intentChooserBottomSheet.getArguments();
                    String string8 = bundle3 != null ? bundle3.getString("arg_coordinate_string") : null;
                    StringBuilder stringBuilder4 = stringBuilder3.append(string8).append('(');
                    Bundle bundle4 = intentChooserBottomSheet.getArguments();
                    if (bundle4 != null) {
                        str4 = bundle4.getString("arg_store_name");
                    }
                    Uri uri = Uri.parse(stringBuilder4.append(str4).append(")?z=19").toString());
                    Intent intent = new Intent();
                    // Component and package both pin the intent to the activity the user picked in
                    // the sheet.
                    intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                    intent.setAction("android.intent.action.VIEW");
                    intent.setPackage(resolveInfo.activityInfo.packageName);
                    intent.setData(uri);
                    intentChooserBottomSheet.startActivity(intent);
                }
                // The sheet is dismissed after either launch.
                Dialog dialog = intentChooserBottomSheet.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 5: {
                VendorListFragment vendorListFragment = (VendorListFragment)this.target;
                VendorListData vendorListData = (VendorListData)this.payload;
                vendorListFragment.openVendorDetails(vendorListData);
                return;
            }
            case 4: {
                VendorListFragment vendorListFragment = (VendorListFragment)this.target;
                VendorGroupItem vendorGroupItem = (VendorGroupItem)this.payload;
                // The toggle's state after the click becomes the consent value for all vendors, in
                // the mode taken from the consent configuration.
                boolean bl = vendorGroupItem.toggle.isChecked();
                ConsentManager consentManager = vendorListFragment.getConsentManager();
                OTPublishersHeadlessSDK oTPublishersHeadlessSDK = consentManager.sdk;
                if (oTPublishersHeadlessSDK != null) {
                    oTPublishersHeadlessSDK.updateAllVendorsConsentLocal(VendorListModes.fromConfiguration(consentManager.consentConfig), bl);
                }
                // Persisted even when the SDK is null and no consent was changed.
                consentManager.persist();
                return;
            }
            case 3: {
                ConsentAdapter.ConsentViewHolder consentViewHolder = (ConsentAdapter.ConsentViewHolder)this.target;
                ConsentItem consentItem = (ConsentItem)this.payload;
                // Passes only the item's key to the holder's selection callback.
                consentViewHolder.onSelect.invoke(consentItem.key);
                return;
            }
            case 2: {
                GroupAdapter groupAdapter = (GroupAdapter)this.target;
                GroupAdapter.OptInViewHolder optInViewHolder = (GroupAdapter.OptInViewHolder)this.payload;
                // Keeps a single radio button checked across the adapter: the remembered button is
                // cleared, this holder's button is checked, and it becomes the remembered one.
                RadioButton radioButton = groupAdapter.selectedButton;
                if (radioButton != null) {
                    radioButton.setChecked(false);
                }
                optInViewHolder.radioButton.setChecked(true);
                groupAdapter.selectedButton = optInViewHolder.radioButton;
                return;
            }
            case 1: {
                OtpcDetailsAdapter otpcDetailsAdapter = (OtpcDetailsAdapter)this.target;
                JSONObject jSONObject = (JSONObject)this.payload;
                OTConfiguration oTConfiguration = otpcDetailsAdapter.otConfiguration;
                // The new dialog gets the adapter's configuration, its helper and the clicked JSON
                // object set directly on its fields before it is shown.
                IllustrationDetailsDialog illustrationDetailsDialog = new IllustrationDetailsDialog();
                Bundle bundle = new Bundle();
                bundle.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG");
                illustrationDetailsDialog.setArguments(bundle);
                illustrationDetailsDialog.otConfiguration = oTConfiguration;
                illustrationDetailsDialog.jsonObject = jSONObject;
                illustrationDetailsDialog.helper = otpcDetailsAdapter.helper;
                if (!illustrationDetailsDialog.isAdded()) {
                    // Casts the adapter's activity to FragmentActivity to reach its support
                    // fragment manager; the tag matches the one put in the arguments.
                    illustrationDetailsDialog.show(((FragmentActivity)otpcDetailsAdapter.activity).getSupportFragmentManager(), "OT_IAB_ILLUSTRATION_DETAILS_TAG");
                    return;
                }
                return;
            }
            // Kind 0 has no body here, so it falls out of the switch to the snackbar code below;
            // it is the only kind that does.
            case 0: 
        }
        SnackbarState snackbarState = (SnackbarState)this.target;
        Snackbar snackbar = (Snackbar)this.payload;
        snackbar.b(3);
        // shown is set on the first click; later clicks leave it true.
        if (snackbarState.shown) return;
        snackbarState.shown = true;
    }
}
