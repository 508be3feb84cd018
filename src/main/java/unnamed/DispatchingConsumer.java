/*
 * Binds data pushed from observed streams to one of a few screens, picking the work by an integer
 * kind fixed at construction. Kind 0 takes a BannerData and fills the banner fragment: it wires
 * click listeners, sets layout, colours, texts, links, close controls and the logo, then ends in
 * the fragment's bindBannerUi. Kind 1 takes SdkListData and builds the SDK list adapter, allow-all
 * toggle, header and styled search bar through bindSdkList. Kind 2 hands a list to the vendor
 * adapter of a FragmentDialog, and any other kind forwards the value to the owner's emit. Each
 * branch casts owner to its own type, so the owner passed in must match the kind or the first
 * accept call fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ListAdapter;

import com.zensatix.sdk.R;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;

import java.util.List;
import java.util.regex.Pattern;

/* Several observer callbacks in one class: kind picks the callback, owner is the instance it captured. */
public final class DispatchingConsumer implements Consumer2 {

    /**
     * Chooses the branch in accept: 0 for the banner, 1 for the SDK list, 2 for the vendor list
     * dialog, and every other value for plain forwarding to emit.
     */
    public final int kind;
    /**
     * The object the callback acts on; its runtime type must match what the branch chosen by kind
     * casts it to (BannerFragment, SdkListFragment, FragmentDialog or FlowCollectorScope).
     */
    public final Object owner;

    /**
     * Stores both values unchecked; a wrong owner type or a null owner only shows up when accept
     * runs.
     */
    public DispatchingConsumer(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Rebuilds the whole SDK list screen from one SdkListData value: new adapter, allow-all
     * toggle, background colours, parent-child visibility, header, then a styled search bar. It
     * reads the fragment's bindingHolder several times, so the fragment's views must already be
     * bound when the value arrives.
     */
    private final void bindSdkList(Object o) {
        SdkListFragment fragment = (SdkListFragment) this.owner;
        SdkListData sdkListData = (SdkListData) o;
        int requestCode = SdkListFragment.requestCode;
        // Throws at once if the captured fragment is null, before any view is touched.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(sdkListData, "it");
        // Each new value replaces the adapter outright; the adapter gets the list settings plus
        // the view model's parent-child flag, display options and filter ids, and two callbacks
        // that both hold the fragment.
        fragment.sdkListAdapter = new SdkListAdapter(sdkListData, fragment.sdkListSettings, fragment.getViewModel().parentChildFlag, fragment.getViewModel().displayOptions, fragment.getViewModel().filterIds, new ConsentToggleAction(fragment), new SdkListAction(fragment));
        SdkListBindingHolder adapterHolder = fragment.bindingHolder;
        // checkNotNull throws when the binding is gone, for example if a value arrives after the
        // views were released; every later section repeats this check on a fresh read of
        // bindingHolder.
        Intrinsics.checkNotNull(adapterHolder);
        ((SdkListBinding) adapterHolder.mainLayout).sdkRecyclerView.setAdapter(fragment.sdkListAdapter);
        // With the item animator removed, row changes such as consent toggles redraw in place with
        // no change animation.
        SdkListBindingHolder animatorHolder = fragment.bindingHolder;
        Intrinsics.checkNotNull(animatorHolder);
        ((SdkListBinding) animatorHolder.mainLayout).sdkRecyclerView.setItemAnimator(null);
        SdkListBindingHolder toggleHolder = fragment.bindingHolder;
        Intrinsics.checkNotNull(toggleHolder);
        // The allow-all switch gets the consent label as its accessibility description and a
        // listener built with the same data, so later toggles act on this value's data.
        SwitchCompat allowAllToggle = (SwitchCompat) ((SdkListBinding) toggleHolder.mainLayout).allowAllToggle;
        allowAllToggle.setContentDescription(sdkListData.consentLabel);
        allowAllToggle.setOnCheckedChangeListener(new CheckedChangeListener(fragment, sdkListData, 1));
        SdkListBindingHolder layoutHolder = fragment.bindingHolder;
        Intrinsics.checkNotNull(layoutHolder);
        CoordinatorLayout parentSdkList = (CoordinatorLayout) layoutHolder.parentSdkList;
        Intrinsics.checkNotNullExpressionValue(parentSdkList, "parentSdkList");
        // The same background colour goes on both the outer coordinator and the inner parent
        // layout so no other colour shows between them.
        BannerUtils.applyColor(parentSdkList, sdkListData.backgroundColor);
        RelativeLayout sdkParentLayout = ((SdkListBinding) layoutHolder.mainLayout).sdkParentLayout;
        Intrinsics.checkNotNullExpressionValue(sdkParentLayout, "mainLayout.sdkParentLayout");
        BannerUtils.applyColor(sdkParentLayout, sdkListData.backgroundColor);
        ((TextView) ((SdkListBinding) layoutHolder.mainLayout).allowAllToggleText).setText(sdkListData.allowAllToggleTextProperty.text);
        // Only a non-empty colour is parsed; an empty or null one leaves the layout's own text
        // colour in place.
        if (!KeyUtils.isNullOrEmpty(sdkListData.allowAllToggleTextProperty.textColor)) {
            ((TextView) ((SdkListBinding) layoutHolder.mainLayout).allowAllToggleText).setTextColor(Color.parseColor(sdkListData.allowAllToggleTextProperty.textColor));
        }
        // Runs the toggle handler once with the switch's present checked state so the list matches
        // the switch before the user touches it.
        fragment.applyToggleState(((SwitchCompat) ((SdkListBinding) layoutHolder.mainLayout).allowAllToggle).isChecked(), sdkListData);
        SdkListViewModel viewModel = fragment.getViewModel();
        // The flag is a string; Boolean.parseBoolean gives true only for "true" in any case, so
        // null or any other text takes the else branch and hides the parent.
        if (Boolean.parseBoolean(viewModel.parentChildFlag)) {
            String groupJson = viewModel.groupId;
            if (groupJson != null) {
                try {
                    // Asks the JSON parser for the parent-child form of the group id; an empty or
                    // null result falls back to the raw group id.
                    groupJson = viewModel.jsonParser.getParentChildJson(groupJson);
                    // The XOR form reads as "if the result is empty": for an empty string the
                    // inner test gives 1, 1 ^ 1 is 0, so the value is cleared and replaced by
                    // groupId below.
                    if (((groupJson != null && groupJson.length() != 0 ? 0 : 1) ^ 1) == 0) {
                        groupJson = null;
                    }
                    if (groupJson == null) {
                        groupJson = viewModel.groupId;
                    }
                } catch (Exception exception) {
                    // A parse failure is logged and leaves an empty string, so the check below
                    // then looks for "" in the filter rather than the group id.
                    LogUtils.logError(exception, StringBuilderFactory.create("Error on getting parent child JSON. Error message = "), 6, "OTSDKListFragment");
                    groupJson = "";
                }
            }
            // Visible when there is no group id, when the filter lacks it, or when all filters are
            // selected; e.g. groupJson "G1" with filter ["G1"] and not all selected gives false
            // and hides the parent.
            fragment.setSdkParentVisible((groupJson == null ? true : !viewModel.filter.contains(groupJson)) || viewModel.isAllSelected());
        } else {
            // Without the parent-child flag the parent layout is always hidden, whatever the
            // filter holds.
            fragment.setSdkParentVisible(false);
        }
        SdkListBindingHolder headerHolder = fragment.bindingHolder;
        Intrinsics.checkNotNull(headerHolder);
        SdkListBinding mainLayout = (SdkListBinding) headerHolder.mainLayout;
        ((TextView) mainLayout.titleBackground).setBackgroundColor(Color.parseColor(sdkListData.backgroundColor));
        String titleColor = sdkListData.summaryTitle.textColor;
        ((TextView) mainLayout.sdkListPageTitle).setTextColor(Color.parseColor(titleColor));
        TextView sdkListPageTitle = (TextView) mainLayout.sdkListPageTitle;
        Intrinsics.checkNotNullExpressionValue(sdkListPageTitle, "sdkListPageTitle");
        BannerUtils.applyColor(sdkListPageTitle, sdkListData.backgroundColor);
        // The back arrow gets its label only as a content description and its tint from
        // backButtonColor.
        mainLayout.backFromSdklist.setContentDescription(sdkListData.otSdkListUIProperty.backButtonProperty.getLabel());
        ImageView backFromSdklist = mainLayout.backFromSdklist;
        Intrinsics.checkNotNullExpressionValue(backFromSdklist, "backFromSdklist");
        BannerUtils.applyImageTint(backFromSdklist, sdkListData.backButtonColor);
        // Clears any stored query before the search view gets fresh listeners.
        fragment.setSearchQuery(null);
        SdkListBindingHolder searchHolder = fragment.bindingHolder;
        Intrinsics.checkNotNull(searchHolder);
        SearchView searchView = ((SdkListBinding) searchHolder.mainLayout).searchView;
        // Not iconified by default keeps the search field expanded, and clearFocus leaves it
        // without focus when the list first shows.
        searchView.setIconifiedByDefault(false);
        searchView.b();
        searchView.clearFocus();
        // The query listener and the close listener both hold the fragment and act on it.
        searchView.setOnQueryTextListener(new SearchQueryListener(fragment));
        searchView.setOnCloseListener(new DispatchingCallback2(fragment, 0));
        SdkListBindingHolder hintHolder = fragment.bindingHolder;
        Intrinsics.checkNotNull(hintHolder);
        SearchView searchBar = ((SdkListBinding) hintHolder.mainLayout).searchView;
        String placeHolderText = sdkListData.searchBarProperty.placeHolderText;
        // The placeholder is checked for null first, so a null here throws instead of being
        // skipped; an empty one keeps the existing hint.
        Intrinsics.checkNotNullExpressionValue(placeHolderText, "sdkListData.searchBarProperty.placeHolderText");
        if ((placeHolderText.length() > 0 ? 1 : 0) != 0) {
            searchBar.setQueryHint(sdkListData.searchBarProperty.placeHolderText);
        }
        // These ids name the inner views of the appcompat SearchView layout: the text field, the
        // magnifier, the close button and the edit frame.
        EditText searchText = (EditText) searchBar.findViewById(R.id.search_src_text);
        String textColor = sdkListData.searchBarProperty.textColor;
        // The text colour, hint colour and two icon colours are each applied only when present and
        // non-empty; otherwise the search view keeps its defaults.
        if ((textColor != null && textColor.length() != 0 ? 0 : 1) == 0) {
            searchText.setTextColor(Color.parseColor(sdkListData.searchBarProperty.textColor));
        }
        String hintTextColor = sdkListData.searchBarProperty.hintTextColor;
        if ((hintTextColor != null && hintTextColor.length() != 0 ? 0 : 1) == 0) {
            searchText.setHintTextColor(Color.parseColor(sdkListData.searchBarProperty.hintTextColor));
        }
        String searchIconColor = sdkListData.searchBarProperty.searchIconColor;
        // SRC_IN keeps the icon's shape and replaces its pixels with the given colour.
        if ((searchIconColor != null && searchIconColor.length() != 0 ? 0 : 1) == 0) {
            ((ImageView) searchBar.findViewById(R.id.search_mag_icon))
                    .setColorFilter(Color.parseColor(sdkListData.searchBarProperty.searchIconColor), PorterDuff.Mode.SRC_IN);
        }
        String closeIconColor = sdkListData.searchBarProperty.closeIconColor;
        if ((closeIconColor != null && closeIconColor.length() != 0 ? 0 : 1) == 0) {
            ((ImageView) searchBar.findViewById(R.id.search_close_btn))
                    .setColorFilter(Color.parseColor(sdkListData.searchBarProperty.closeIconColor), PorterDuff.Mode.SRC_IN);
        }
        // The border drawable resource set here is replaced at the end of this method by the
        // GradientDrawable built below.
        View searchEditFrame = searchBar.findViewById(R.id.search_edit_frame);
        searchEditFrame.setBackgroundResource(com.zensatix.editorial.R.drawable.ot_search_border);
        SearchBarProperty searchBarProperty = sdkListData.searchBarProperty;
        String borderWidth = searchBarProperty.borderWidth;
        // Same "keep if non-empty, else null" form as above; a null or empty border width becomes
        // "0", so no stroke is drawn.
        if (((borderWidth != null && borderWidth.length() != 0 ? 0 : 1) ^ 1) == 0) {
            borderWidth = null;
        }
        if (borderWidth == null) {
            borderWidth = "0";
        }
        // A missing border colour falls back to the list background, so the border blends in.
        String borderColor = searchBarProperty.borderColor;
        if (((borderColor != null && borderColor.length() != 0 ? 0 : 1) ^ 1) == 0) {
            borderColor = null;
        }
        if (borderColor == null) {
            borderColor = sdkListData.backgroundColor;
        }
        // A missing background colour falls back to the fixed semi-transparent default given as a
        // colour string here.
        String backgroundColor = searchBarProperty.backgroundColor;
        if (((backgroundColor != null && backgroundColor.length() != 0 ? 0 : 1) ^ 1) == 0) {
            backgroundColor = null;
        }
        if (backgroundColor == null) {
            backgroundColor = "#2D6B6767";
        }
        String radiusValue = null;
        String cornerRadius = searchBarProperty.cornerRadius;
        // Same test written the other way round: 1 XOR (0 for non-empty) is non-zero, so only a
        // non-empty corner radius is kept, else the default "20" is used.
        if ((1 ^ (cornerRadius != null && cornerRadius.length() != 0 ? 0 : 1)) != 0) {
            radiusValue = cornerRadius;
        }
        if (radiusValue == null) {
            radiusValue = "20";
        }
        GradientDrawable drawable = new GradientDrawable();
        // Integer.parseInt throws NumberFormatException on a width like "1.5"; the radius below
        // goes through Float.parseFloat, so "12.5" is fine there.
        drawable.setStroke(Integer.parseInt(borderWidth), Color.parseColor(borderColor));
        // Shape 0 is GradientDrawable.RECTANGLE, rounded by the corner radius set two lines below.
        drawable.setShape(0);
        drawable.setColor(Color.parseColor(backgroundColor));
        drawable.setCornerRadius(Float.parseFloat(radiusValue));
        // This drawable replaces the resource background set earlier, so the configured border,
        // fill and radius are what show.
        searchEditFrame.setBackground(drawable);
    }

    /**
     * Runs on each pushed value; the kind set at construction picks the branch, and each branch
     * casts o to the type it expects.
     */
    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                {
                    // Banner branch: o must be BannerData and owner a BannerFragment.
                    BannerFragment fragment = (BannerFragment) this.owner;
                    BannerData bannerData = (BannerData) o;
                    BannerFragment.Companion companion = BannerFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    BannerUiProperty uiProperty = bannerData.uiProperty;
                    BannerBinding binding = fragment.getBinding2();
                    // Each listener class gets the fragment and an int that picks which action
                    // that class runs, so the same class serves several buttons.
                    binding.acceptAllButton.setOnClickListener(new NavigationClickListener(fragment, 0));
                    binding.rejectAllButton.setOnClickListener(new BannerClickListener(fragment, 0));
                    binding.settingsButton.setOnClickListener(new ActionClickListener(fragment, 0));
                    binding.vendorListLink.setOnClickListener(new DismissClickListener(fragment, 0));
                    binding.saveButton.setOnClickListener(new NavigationClickListener(fragment, 1));
                    // The policy link listener also gets the UI property, from which it reads link
                    // details.
                    binding.policyLink.setOnClickListener(new ClickHandler(fragment, uiProperty, 2));
                    binding.closeIcon.setOnClickListener(new ActionClickListener(fragment, 1));
                    binding.closeBanner.setOnClickListener(new DismissClickListener(fragment, 1));
                    binding.confirmButton.setOnClickListener(new NavigationClickListener(fragment, 2));
                    binding.closeButton.setOnClickListener(new BannerClickListener(fragment, 1));
                    BannerUiProperty layoutProperty = bannerData.uiProperty;
                    BannerBinding layoutBinding = fragment.getBinding2();
                    // The "one_third" layout puts the content between the small top bar and the
                    // bottom bar and changes the bottom bar's padding.
                    if (Intrinsics.areEqual("one_third", layoutProperty.layoutType)) {
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; rules 3 and 2 are BELOW and
                        // ABOVE, anchoring the content between the two bars.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                        params.addRule(3, layoutBinding.smallBannerTopLayout.getId());
                        params.addRule(2, layoutBinding.bannerBottomLayout.getId());
                        layoutBinding.bannerContentLayout.setLayoutParams(params);
                        Resources resources;
                        int paddingId;
                        // Orientation 2 is landscape, which gets the larger button-layout padding;
                        // portrait gets the very small margin.
                        if (fragment.getResources().getConfiguration().orientation == 2) {
                            resources = fragment.getResources();
                            paddingId = com.zensatix.editorial.R.dimen.ot_button_layout_padding;
                        } else {
                            resources = fragment.getResources();
                            paddingId = com.zensatix.editorial.R.dimen.ot_margin_very_small;
                        }
                        int bottomPadding = resources.getDimensionPixelSize(paddingId);
                        int sidePadding = fragment.getResources()
                                .getDimensionPixelSize(com.zensatix.editorial.R.dimen.ot_margin_text);
                        // Side padding is the same on left and right, top padding is zero.
                        layoutBinding.bannerBottomLayout.setPadding(sidePadding, 0, sidePadding, bottomPadding);
                    }
                    BannerUiProperty topProperty = bannerData.uiProperty;
                    View smallBannerTopLayout = fragment.getBinding2().smallBannerTopLayout;
                    Intrinsics.checkNotNullExpressionValue(smallBannerTopLayout, "smallBannerTopLayout");
                    // The layout type is read from the view model's current banner value, not from
                    // the argument, with each step null-checked so a missing value yields null and
                    // hides the small top bar.
                    BannerData smallData = fragment.getViewModel().bannerData.getValue();
                    BannerUiProperty smallUi;
                    String smallLayoutType;
                    if (smallData != null && (smallUi = smallData.uiProperty) != null) {
                        smallLayoutType = smallUi.layoutType;
                    } else {
                        smallLayoutType = null;
                    }
                    // 0 is VISIBLE and 8 is GONE: the small top bar shows only in the "one_third"
                    // layout.
                    smallBannerTopLayout.setVisibility(Intrinsics.areEqual("one_third", smallLayoutType) ? 0 : 8);
                    if (Intrinsics.areEqual("one_third", topProperty.layoutType)) {
                        ImageView closeIcon = fragment.getBinding2().closeIcon;
                        CloseButtonProperty closeIconProperty = topProperty.closeButtonProperty;
                        Intrinsics.checkNotNullExpressionValue(closeIconProperty, "otBannerUIProperty.closeButtonProperty");
                        BannerViewModel closeModel = fragment.getViewModel();
                        BannerData closeData = closeModel.bannerData.getValue();
                        BannerUiProperty closeUi;
                        CloseButtonProperty closeProperty;
                        String closeColor;
                        // Colour lookup used throughout: take the close button's own colour from
                        // the view model's current value; if it is null or empty, fall back to the
                        // banner-wide text colour.
                        if (closeData != null && (closeUi = closeData.uiProperty) != null && (closeProperty = closeUi.closeButtonProperty) != null) {
                            closeColor = (String) closeProperty.color;
                        } else {
                            closeColor = null;
                        }
                        if (((closeColor != null && closeColor.length() != 0 ? 0 : 1) ^ 1) == 0) {
                            closeColor = null;
                        }
                        if (closeColor == null) {
                            BannerData closeFallback = closeModel.bannerData.getValue();
                            closeColor = closeFallback != null ? closeFallback.textColor : null;
                        }
                        // The colour from the fallback chain is parsed unguarded, so either the
                        // close button colour or the banner text colour must be a valid colour
                        // string here.
                        closeIcon.setColorFilter(Color.parseColor(closeColor));
                        closeIcon.setVisibility(0);
                        closeIcon.setContentDescription((String) closeIconProperty.contentDescription);
                        TextView smallBannerTitle = fragment.getBinding2().smallBannerTitle;
                        TextProperty smallTitleProperty = topProperty.summaryTitleTextProperty;
                        Intrinsics.checkNotNullExpressionValue(smallTitleProperty, "otBannerUIProperty.summaryTitleTextProperty");
                        Intrinsics.checkNotNullExpressionValue(smallBannerTitle, "");
                        // The small title shows only when its index is 0 and is gone otherwise.
                        smallBannerTitle.setVisibility((smallTitleProperty.index == 0 ? 1 : 0) != 0 ? 0 : 8);
                        BannerViewModel smallTitleModel = fragment.getViewModel();
                        BannerData smallTitleData = smallTitleModel.bannerData.getValue();
                        BannerUiProperty smallTitleUi;
                        TextProperty smallTitleText;
                        String smallTitleColor;
                        if (smallTitleData != null && (smallTitleUi = smallTitleData.uiProperty) != null && (smallTitleText = smallTitleUi.summaryTitleTextProperty) != null) {
                            smallTitleColor = smallTitleText.textColor;
                        } else {
                            smallTitleColor = null;
                        }
                        if (((smallTitleColor != null && smallTitleColor.length() != 0 ? 0 : 1) ^ 1) == 0) {
                            smallTitleColor = null;
                        }
                        if (smallTitleColor == null) {
                            BannerData smallTitleFallback = smallTitleModel.bannerData.getValue();
                            smallTitleColor = smallTitleFallback != null ? smallTitleFallback.textColor : null;
                        }
                        // Title views get true in this call, while the description views further
                        // down get false.
                        CollectionUtils.applyTextProperty(smallBannerTitle, smallTitleProperty, smallTitleColor, true, fragment.otConfiguration);
                        CollectionUtils.setText(smallBannerTitle, smallTitleProperty.text);
                    }
                    BannerUiProperty bannerProperty = bannerData.uiProperty;
                    BannerUiSettings uiSettings = bannerData.uiSettings;
                    BannerBinding topBinding = fragment.getBinding2();
                    View bannerTopLayout = topBinding.bannerTopLayout;
                    Intrinsics.checkNotNullExpressionValue(bannerTopLayout, "bannerTopLayout");
                    BannerData topData = fragment.getViewModel().bannerData.getValue();
                    BannerUiProperty topUi;
                    String topLayoutType;
                    if (topData != null && (topUi = topData.uiProperty) != null) {
                        topLayoutType = topUi.layoutType;
                    } else {
                        topLayoutType = null;
                    }
                    // The regular top layout is the inverse of the small one: shown for every
                    // layout type except "one_third".
                    bannerTopLayout.setVisibility(!Intrinsics.areEqual("one_third", topLayoutType) ? 0 : 8);
                    BannerViewModel backgroundModel = fragment.getViewModel();
                    BannerData backgroundData = backgroundModel.bannerData.getValue();
                    BannerUiProperty backgroundUi;
                    String backgroundColor;
                    if (backgroundData != null && (backgroundUi = backgroundData.uiProperty) != null) {
                        backgroundColor = backgroundUi.backgroundColor;
                    } else {
                        backgroundColor = null;
                    }
                    if (((backgroundColor != null && backgroundColor.length() != 0 ? 0 : 1) ^ 1) == 0) {
                        backgroundColor = null;
                    }
                    if (backgroundColor == null) {
                        BannerData backgroundFallback = backgroundModel.bannerData.getValue();
                        backgroundColor = backgroundFallback != null ? backgroundFallback.backgroundColor : null;
                    }
                    // After falling back from the UI background to the banner background, the
                    // colour is applied only if it is still non-empty.
                    if ((backgroundColor != null && backgroundColor.length() != 0 ? 0 : 1) == 0) {
                        topBinding.bannerBackground.setBackgroundColor(Color.parseColor(backgroundColor));
                    }
                    BannerViewModel tintModel = fragment.getViewModel();
                    BannerData tintData = tintModel.bannerData.getValue();
                    BannerUiProperty tintUi;
                    CloseButtonProperty tintClose;
                    String closeTint;
                    if (tintData != null && (tintUi = tintData.uiProperty) != null && (tintClose = tintUi.closeButtonProperty) != null) {
                        closeTint = (String) tintClose.color;
                    } else {
                        closeTint = null;
                    }
                    if (((closeTint != null && closeTint.length() != 0 ? 0 : 1) ^ 1) == 0) {
                        closeTint = null;
                    }
                    if (closeTint == null) {
                        BannerData tintFallback = tintModel.bannerData.getValue();
                        closeTint = tintFallback != null ? tintFallback.textColor : null;
                    }
                    // The close icon's drawable is tinted only when the resolved colour is
                    // non-empty; otherwise its own colours stay.
                    if (!KeyUtils.isNullOrEmpty(closeTint)) {
                        topBinding.closeBanner.getDrawable().setTint(Color.parseColor(closeTint));
                    }
                    TextProperty descriptionProperty = bannerProperty.summaryDescriptionTextProperty;
                    Intrinsics.checkNotNullExpressionValue(descriptionProperty, "otBannerUIProperty.summa\u2026leDescriptionTextProperty");
                    // The notice text is set only when the text property allows it; otherwise the
                    // view is hidden.
                    if (BannerUtils.shouldShowText(descriptionProperty)) {
                        TextView alertNoticeText = topBinding.alertNoticeText;
                        Intrinsics.checkNotNullExpressionValue(alertNoticeText, "alertNoticeText");
                        CollectionUtils.setText(alertNoticeText, descriptionProperty.text);
                    } else {
                        View alertNoticeView = topBinding.alertNoticeText;
                        Intrinsics.checkNotNullExpressionValue(alertNoticeView, "alertNoticeText");
                        alertNoticeView.setVisibility(8);
                    }
                    TextView policyLink = topBinding.policyLink;
                    Intrinsics.checkNotNullExpressionValue(policyLink, "");
                    // Policy link visibility comes from a string flag, so only "true" in any case
                    // shows it.
                    policyLink.setVisibility(Boolean.parseBoolean(bannerData.uiProperty.policyLinkProperty.show) ? 0 : 8);
                    policyLink.setText(bannerProperty.policyLinkProperty.linkTextProperty.text);
                    BannerBinding titleBinding = fragment.getBinding2();
                    TextView bannerTitle = titleBinding.bannerTitle;
                    TextProperty titleProperty = bannerProperty.summaryTitleTextProperty;
                    Intrinsics.checkNotNullExpressionValue(titleProperty, "otBannerUIProperty.summaryTitleTextProperty");
                    Intrinsics.checkNotNullExpressionValue(bannerTitle, "");
                    BannerViewModel titleModel = fragment.getViewModel();
                    BannerData titleData = titleModel.bannerData.getValue();
                    BannerUiProperty titleUi;
                    TextProperty titleText;
                    String titleColor;
                    if (titleData != null && (titleUi = titleData.uiProperty) != null && (titleText = titleUi.summaryTitleTextProperty) != null) {
                        titleColor = titleText.textColor;
                    } else {
                        titleColor = null;
                    }
                    if (((titleColor != null && titleColor.length() != 0 ? 0 : 1) ^ 1) == 0) {
                        titleColor = null;
                    }
                    if (titleColor == null) {
                        BannerData titleFallback = titleModel.bannerData.getValue();
                        titleColor = titleFallback != null ? titleFallback.textColor : null;
                    }
                    CollectionUtils.applyTextProperty(bannerTitle, titleProperty, titleColor, true, fragment.otConfiguration);
                    // In the "one_third" layout the large title is hidden since the small title
                    // shows instead.
                    if (Intrinsics.areEqual("one_third", bannerProperty.layoutType)) {
                        bannerTitle.setVisibility(8);
                    } else {
                        TextProperty summaryTitle = bannerProperty.summaryTitleTextProperty;
                        Intrinsics.checkNotNullExpressionValue(summaryTitle, "otBannerUIProperty.summaryTitleTextProperty");
                        String summaryTitleText = summaryTitle.text;
                        // The title property's index is passed straight in as the visibility
                        // value, so 0 shows it and 8 hides it.
                        bannerTitle.setVisibility(summaryTitle.index);
                        CollectionUtils.setText(bannerTitle, summaryTitleText);
                    }
                    TextView iabTitle = titleBinding.iabTitle;
                    TextProperty iabTitleProperty = bannerProperty.iabTitleTextProperty;
                    Intrinsics.checkNotNullExpressionValue(iabTitleProperty, "otBannerUIProperty.iabTitleTextProperty");
                    Intrinsics.checkNotNullExpressionValue(iabTitle, "");
                    BannerViewModel iabTitleModel = fragment.getViewModel();
                    BannerData iabTitleData = iabTitleModel.bannerData.getValue();
                    BannerUiProperty iabTitleUi;
                    TextProperty iabTitleText;
                    String iabTitleColor;
                    if (iabTitleData != null && (iabTitleUi = iabTitleData.uiProperty) != null && (iabTitleText = iabTitleUi.iabTitleTextProperty) != null) {
                        iabTitleColor = iabTitleText.textColor;
                    } else {
                        iabTitleColor = null;
                    }
                    if (((iabTitleColor != null && iabTitleColor.length() != 0 ? 0 : 1) ^ 1) == 0) {
                        iabTitleColor = null;
                    }
                    if (iabTitleColor == null) {
                        BannerData iabTitleFallback = iabTitleModel.bannerData.getValue();
                        iabTitleColor = iabTitleFallback != null ? iabTitleFallback.textColor : null;
                    }
                    CollectionUtils.applyTextProperty(iabTitle, iabTitleProperty, iabTitleColor, true, fragment.otConfiguration);
                    // The IAB title shows only when showIab() holds and the IAB title text is
                    // non-empty; either failing gives GONE.
                    iabTitle.setVisibility((bannerData.showIab() && (bannerData.iabTitleText.length() > 0 ? 1 : 0) != 0 ? 1 : 0) != 0 ? 0 : 8);
                    CollectionUtils.setText(iabTitle, bannerData.iabTitleText);
                    BannerBinding descriptionBinding = fragment.getBinding2();
                    TextProperty noticeProperty = bannerProperty.summaryDescriptionTextProperty;
                    Intrinsics.checkNotNullExpressionValue(noticeProperty, "otBannerUIProperty.summa\u2026leDescriptionTextProperty");
                    TextView noticeText = descriptionBinding.alertNoticeText;
                    Intrinsics.checkNotNullExpressionValue(noticeText, "alertNoticeText");
                    BannerViewModel noticeModel = fragment.getViewModel();
                    BannerData noticeData = noticeModel.bannerData.getValue();
                    BannerUiProperty noticeUi;
                    TextProperty noticeTextProperty;
                    String noticeColor;
                    if (noticeData != null && (noticeUi = noticeData.uiProperty) != null && (noticeTextProperty = noticeUi.summaryDescriptionTextProperty) != null) {
                        noticeColor = noticeTextProperty.textColor;
                    } else {
                        noticeColor = null;
                    }
                    if (((noticeColor != null && noticeColor.length() != 0 ? 0 : 1) ^ 1) == 0) {
                        noticeColor = null;
                    }
                    if (noticeColor == null) {
                        BannerData noticeFallback = noticeModel.bannerData.getValue();
                        noticeColor = noticeFallback != null ? noticeFallback.textColor : null;
                    }
                    CollectionUtils.applyTextProperty(noticeText, noticeProperty, noticeColor, false, fragment.otConfiguration);
                    TextView iabDescription = descriptionBinding.iabTitleDescription;
                    TextProperty iabDescriptionProperty = bannerProperty.iabTitleDescriptionTextProperty;
                    Intrinsics.checkNotNullExpressionValue(iabDescriptionProperty, "otBannerUIProperty.iabTitleDescriptionTextProperty");
                    Intrinsics.checkNotNullExpressionValue(iabDescription, "");
                    BannerViewModel iabDescriptionModel = fragment.getViewModel();
                    BannerData iabDescriptionData = iabDescriptionModel.bannerData.getValue();
                    BannerUiProperty iabDescriptionUi;
                    TextProperty iabDescriptionText;
                    String iabDescriptionColor;
                    if (iabDescriptionData != null && (iabDescriptionUi = iabDescriptionData.uiProperty) != null && (iabDescriptionText = iabDescriptionUi.iabTitleDescriptionTextProperty) != null) {
                        iabDescriptionColor = iabDescriptionText.textColor;
                    } else {
                        iabDescriptionColor = null;
                    }
                    if (((iabDescriptionColor != null && iabDescriptionColor.length() != 0 ? 0 : 1) ^ 1) == 0) {
                        iabDescriptionColor = null;
                    }
                    if (iabDescriptionColor == null) {
                        BannerData iabDescriptionFallback = iabDescriptionModel.bannerData.getValue();
                        iabDescriptionColor = iabDescriptionFallback != null ? iabDescriptionFallback.textColor : null;
                    }
                    CollectionUtils.applyTextProperty(iabDescription, iabDescriptionProperty, iabDescriptionColor, false, fragment.otConfiguration);
                    // The IAB description follows showIab() alone, even when its text is empty.
                    iabDescription.setVisibility(bannerData.showIab() ? 0 : 8);
                    BannerViewModel textModel = fragment.getViewModel();
                    BannerData textData = textModel.bannerData.getValue();
                    String description;
                    // Picks the IAB description: no banner value or no text gives "". Text with
                    // HTML markup goes through the block below, and plain text is always resolved
                    // by the banner data.
                    if (textData != null && (description = textData.iabDescriptionText) != null) {
                        BannerData rawData = textModel.bannerData.getValue();
                        String rawText = rawData != null ? rawData.iabDescriptionText : null;
                        BannerData resolver;
                        // Text with HTML markup gets its escaped slashes restored before resolving
                        if (Pattern.compile(".*\\<[^>]+>.*", 32).matcher(rawText == null ? "" : rawText).matches()) {
                            // Pattern flag 32 is DOTALL, so markup found anywhere in multi-line
                            // text counts as HTML.
                            BannerData htmlData = textModel.bannerData.getValue();
                            String htmlText = htmlData != null ? htmlData.iabDescriptionText : null;
                            Intrinsics.checkNotNull(htmlText);
                            // Escaped slashes become plain ones: "<p>a<\/p>" turns into "<p>a</p>"
                            // before being shown.
                            description = StringsHelper.replace(htmlText, "\\/", "/", false, 4);
                            // HTML text is resolved only when it starts with "[" or ends with "]";
                            // "<p>a</p>" is shown as is, while "[x]<b>y</b>" goes through
                            // resolveText.
                            if (StringsHelper.startsWith(description, "[", false, 2) || StringsHelper.endsWith(description, "]", false, 2)) {
                                resolver = textModel.bannerData.getValue();
                                description = resolver == null ? null : resolver.resolveText(description);
                            }
                        } else {
                            // Text without markup is always passed through resolveText; a null
                            // banner value at this point yields null text.
                            resolver = textModel.bannerData.getValue();
                            description = resolver == null ? null : resolver.resolveText(description);
                        }
                    } else {
                        description = "";
                    }
                    iabDescription.setText(description);
                    BannerBinding linkBinding = fragment.getBinding2();
                    TextView vendorListLink = linkBinding.vendorListLink;
                    TextProperty vendorLinkText = bannerProperty.vendorListLinkProperty.linkTextProperty;
                    Intrinsics.checkNotNullExpressionValue(vendorLinkText, "otBannerUIProperty.vendo\u2026Property.linkTextProperty");
                    Intrinsics.checkNotNullExpressionValue(vendorListLink, "");
                    LinkProperty vendorListLinkProperty = bannerProperty.vendorListLinkProperty;
                    Intrinsics.checkNotNullExpressionValue(vendorListLinkProperty, "otBannerUIProperty.vendorListLinkProperty");
                    // Link styling takes the link property, the UI settings and the whole banner
                    // data, then the text is set separately.
                    CollectionUtils.applyLinkProperty(vendorListLink, vendorListLinkProperty, uiSettings, bannerData, fragment.otConfiguration);
                    vendorListLink.setText(vendorLinkText.text);
                    // The vendor list link shows only when its text property's index is 0.
                    vendorListLink.setVisibility((vendorLinkText.index == 0 ? 1 : 0) != 0 ? 0 : 8);
                    TextView policyLinkText = linkBinding.policyLink;
                    LinkProperty policyLinkProperty = bannerProperty.policyLinkProperty;
                    Intrinsics.checkNotNullExpressionValue(policyLinkProperty, "otBannerUIProperty.policyLinkProperty");
                    Intrinsics.checkNotNullExpressionValue(policyLinkText, "");
                    CollectionUtils.applyLinkProperty(policyLinkText, policyLinkProperty, uiSettings, bannerData, fragment.otConfiguration);
                    String policyUrl = policyLinkProperty.getUrl();
                    // The accessibility delegate gets the policy URL so assistive services have
                    // the link target.
                    AccessibilityHelper.setDelegate(policyLinkText, new AccessibilityClickDelegate(policyUrl));
                    CloseButtonProperty closeButton = bannerProperty.closeButtonProperty;
                    Intrinsics.checkNotNullExpressionValue(closeButton, "otBannerUIProperty.closeButtonProperty");
                    // Close control has three modes: hidden when show is not "true"; text mode
                    // when showText is "true" and the button text is non-empty; otherwise the
                    // close icon.
                    if (!Boolean.parseBoolean((String) closeButton.show)) {
                        View closeBanner = linkBinding.closeBanner;
                        Intrinsics.checkNotNullExpressionValue(closeBanner, "closeBanner");
                        closeBanner.setVisibility(8);
                    } else {
                        int showText;
                        // showText ends as 1 only when both the showText flag is "true" and the
                        // close button text is non-null and non-empty.
                        if (Boolean.parseBoolean((String) closeButton.showText)) {
                            String closeText = ((ButtonProperty) closeButton.buttonProperty).getText();
                            if ((closeText != null && closeText.length() != 0 ? 0 : 1) == 0) {
                                showText = 1;
                            } else {
                                showText = 0;
                            }
                        } else {
                            showText = 0;
                        }
                        if (showText != 0) {
                            Button closeTextButton = fragment.getBinding2().closeButton;
                            ButtonProperty buttonProperty = (ButtonProperty) closeButton.buttonProperty;
                            Intrinsics.checkNotNullExpressionValue(buttonProperty, "closeButtonProperty.buttonProperty");
                            // showAsButton "true" draws the close text as a styled button; any
                            // other value uses the confirm text view as a link below.
                            if (Boolean.parseBoolean(buttonProperty.showAsButton)) {
                                closeTextButton.setText(((ButtonProperty) closeButton.buttonProperty).getText());
                                closeTextButton.setVisibility(0);
                                BannerViewModel buttonModel = fragment.getViewModel();
                                BannerData buttonData = buttonModel.bannerData.getValue();
                                BannerUiProperty buttonUi;
                                CloseButtonProperty buttonClose;
                                ButtonProperty buttonStyle;
                                String buttonColor;
                                // Button background: the close button's own background colour if
                                // non-empty, else the banner's buttonColor.
                                if (buttonData != null && (buttonUi = buttonData.uiProperty) != null && (buttonClose = buttonUi.closeButtonProperty) != null
                                        && (buttonStyle = (ButtonProperty) buttonClose.buttonProperty) != null) {
                                    buttonColor = buttonStyle.backgroundColor;
                                } else {
                                    buttonColor = null;
                                }
                                if (((buttonColor != null && buttonColor.length() != 0 ? 0 : 1) ^ 1) == 0) {
                                    buttonColor = null;
                                }
                                if (buttonColor == null) {
                                    BannerData buttonFallback = buttonModel.bannerData.getValue();
                                    buttonColor = buttonFallback != null ? buttonFallback.buttonColor : null;
                                }
                                BannerViewModel buttonTextModel = fragment.getViewModel();
                                BannerData buttonTextData = buttonTextModel.bannerData.getValue();
                                BannerUiProperty buttonTextUi;
                                CloseButtonProperty buttonTextClose;
                                ButtonProperty buttonTextStyle;
                                String buttonTextColor;
                                // Button text colour has three levels: the button property's text
                                // colour, then the close property's text colour, then the banner's
                                // buttonTextColor; each level is used only if non-empty.
                                if (buttonTextData != null && (buttonTextUi = buttonTextData.uiProperty) != null && (buttonTextClose = buttonTextUi.closeButtonProperty) != null
                                        && (buttonTextStyle = (ButtonProperty) buttonTextClose.buttonProperty) != null) {
                                    buttonTextColor = buttonTextStyle.getTextColor();
                                } else {
                                    buttonTextColor = null;
                                }
                                if (((buttonTextColor != null && buttonTextColor.length() != 0 ? 0 : 1) ^ 1) == 0) {
                                    buttonTextColor = null;
                                }
                                if (buttonTextColor == null) {
                                    BannerData closeTextData = buttonTextModel.bannerData.getValue();
                                    BannerUiProperty closeTextUi;
                                    CloseButtonProperty closeTextProperty;
                                    if (closeTextData != null && (closeTextUi = closeTextData.uiProperty) != null && (closeTextProperty = closeTextUi.closeButtonProperty) != null) {
                                        buttonTextColor = (String) closeTextProperty.textColor;
                                    } else {
                                        buttonTextColor = null;
                                    }
                                    if (((buttonTextColor != null && buttonTextColor.length() != 0 ? 0 : 1) ^ 1) == 0) {
                                        buttonTextColor = null;
                                    }
                                    if (buttonTextColor == null) {
                                        BannerData buttonTextFallback = buttonTextModel.bannerData.getValue();
                                        buttonTextColor = buttonTextFallback != null ? buttonTextFallback.buttonTextColor : null;
                                    }
                                }
                                // The button is styled with the resolved colours and the button
                                // property's own style.
                                BannerUtils.applyButtonStyle(closeTextButton, buttonProperty, buttonColor, buttonTextColor, buttonProperty.style, fragment.otConfiguration);
                            }
                            TextView confirmButton = fragment.getBinding2().confirmButton;
                            ButtonProperty linkButtonProperty = (ButtonProperty) closeButton.buttonProperty;
                            Intrinsics.checkNotNullExpressionValue(linkButtonProperty, "closeButtonProperty.buttonProperty");
                            // Link mode: the confirm text view shows the close text, coloured from
                            // the UI settings text colour, then the close property's text colour,
                            // then the banner text colour.
                            if (!Boolean.parseBoolean(linkButtonProperty.showAsButton)) {
                                confirmButton.setText(((ButtonProperty) closeButton.buttonProperty).getText());
                                BannerViewModel linkModel = fragment.getViewModel();
                                BannerData linkData = linkModel.bannerData.getValue();
                                BannerUiSettings linkSettings;
                                String linkColor;
                                if (linkData != null && (linkSettings = linkData.uiSettings) != null) {
                                    linkColor = linkSettings.textColor;
                                } else {
                                    linkColor = null;
                                }
                                if (((linkColor != null && linkColor.length() != 0 ? 0 : 1) ^ 1) == 0) {
                                    linkColor = null;
                                }
                                if (linkColor == null) {
                                    BannerData linkCloseData = linkModel.bannerData.getValue();
                                    BannerUiProperty linkCloseUi;
                                    CloseButtonProperty linkCloseProperty;
                                    if (linkCloseData != null && (linkCloseUi = linkCloseData.uiProperty) != null && (linkCloseProperty = linkCloseUi.closeButtonProperty) != null) {
                                        linkColor = (String) linkCloseProperty.textColor;
                                    } else {
                                        linkColor = null;
                                    }
                                    if (((linkColor != null && linkColor.length() != 0 ? 0 : 1) ^ 1) == 0) {
                                        linkColor = null;
                                    }
                                    if (linkColor == null) {
                                        BannerData linkFallback = linkModel.bannerData.getValue();
                                        linkColor = linkFallback != null ? linkFallback.textColor : null;
                                    }
                                }
                                // The link colour is applied only when the chain ends non-empty;
                                // otherwise the view keeps its own colour.
                                if ((linkColor != null && linkColor.length() != 0 ? 0 : 1) == 0) {
                                    confirmButton.setTextColor(Color.parseColor(linkColor));
                                }
                                confirmButton.setVisibility(0);
                                // UI settings are applied after the text colour and visibility are
                                // set.
                                CollectionUtils.applyUiSettings(confirmButton, uiSettings);
                            }
                        } else {
                            // Icon mode, reached when show is "true" but no usable close text
                            // exists: the icon shows with the configured content description.
                            View closeBanner = linkBinding.closeBanner;
                            Intrinsics.checkNotNullExpressionValue(closeBanner, "closeBanner");
                            closeBanner.setVisibility(0);
                            linkBinding.closeBanner.setContentDescription((String) closeButton.contentDescription);
                        }
                    }
                    BannerBinding additionalBinding = fragment.getBinding2();
                    TextProperty additionalProperty = bannerProperty.additionalDescriptionTextProperty;
                    Intrinsics.checkNotNullExpressionValue(additionalProperty, "otBannerUIProperty.summa\u2026alDescriptionTextProperty");
                    TextView afterTitle = additionalBinding.bannerAdditionalDescAfterTitle;
                    Intrinsics.checkNotNullExpressionValue(afterTitle, "bannerAdditionalDescAfterTitle");
                    // All three additional-description views get the same style so whichever one
                    // is shown below looks the same.
                    CollectionUtils.applyTextProperty(afterTitle, additionalProperty, fragment.getViewModel().getTextColor(), false, fragment.otConfiguration);
                    TextView afterDescription = additionalBinding.bannerAdditionalDescAfterDesc;
                    Intrinsics.checkNotNullExpressionValue(afterDescription, "bannerAdditionalDescAfterDesc");
                    CollectionUtils.applyTextProperty(afterDescription, additionalProperty, fragment.getViewModel().getTextColor(), false, fragment.otConfiguration);
                    TextView afterDpd = additionalBinding.bannerAdditionalDescAfterDpd;
                    Intrinsics.checkNotNullExpressionValue(afterDpd, "bannerAdditionalDescAfterDpd");
                    CollectionUtils.applyTextProperty(afterDpd, additionalProperty, fragment.getViewModel().getTextColor(), false, fragment.otConfiguration);
                    // position is used with hashCode without a null check, so it must be non-null
                    // once the text is to be shown.
                    String position = bannerData.additionalDescriptionPosition;
                    TextProperty additionalText = bannerProperty.additionalDescriptionTextProperty;
                    Intrinsics.checkNotNullExpressionValue(additionalText, "otBannerUIProperty.summa\u2026alDescriptionTextProperty");
                    String additionalDescription = additionalText.text;
                    if (BannerUtils.shouldShowText(additionalText)) {
                        TextView targetView = null;
                        // Switch on the string's hash, with each case confirming the match by
                        // equals before picking the view for "AfterTitle", "AfterDescription" or
                        // "AfterDPD".
                        switch (position.hashCode()) {
                            case -769568260:
                                if (position.equals("AfterTitle")) {
                                    targetView = additionalBinding.bannerAdditionalDescAfterTitle;
                                }
                                break;
                            case -278828896:
                                if (position.equals("AfterDescription")) {
                                    targetView = additionalBinding.bannerAdditionalDescAfterDesc;
                                }
                                break;
                            case 1067338236:
                                if (position.equals("AfterDPD")) {
                                    targetView = additionalBinding.bannerAdditionalDescAfterDpd;
                                }
                                break;
                        }
                        // Any other position leaves targetView null, so none of the three views is
                        // shown by this step.
                        if (targetView != null) {
                            targetView.setVisibility(0);
                            CollectionUtils.setText(targetView, additionalDescription);
                        }
                    }
                    ImageView bannerLogo = fragment.getBinding2().bannerLogo;
                    Intrinsics.checkNotNullExpressionValue(bannerLogo, "");
                    BannerData logoData = fragment.getViewModel().bannerData.getValue();
                    BannerUiProperty logoUi;
                    String logoLayoutType;
                    if (logoData != null && (logoUi = logoData.uiProperty) != null) {
                        logoLayoutType = logoUi.layoutType;
                    } else {
                        logoLayoutType = null;
                    }
                    // The logo shows for every layout type except "one_third", read from the view
                    // model's current value.
                    bannerLogo.setVisibility(!Intrinsics.areEqual("one_third", logoLayoutType) ? 0 : 8);
                    if (!Intrinsics.areEqual("one_third", bannerProperty.layoutType)) {
                        LogoProperty logoProperty = bannerProperty.logoProperty;
                        Intrinsics.checkNotNullExpressionValue(logoProperty, "otBannerUIProperty.logoProperty");
                        // A logo that should not show gets a wrap-content height and is hidden;
                        // otherwise its source is chosen from stored flags and network state.
                        if (logoProperty.shouldShow()) {
                            Context context = bannerLogo.getContext();
                            // Both handles name the same preferences file in MODE_PRIVATE (0); one
                            // is used for the multi-profile flag, the other for the profile id.
                            SharedPreferences sharedPreferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                                    0);
                            SharedPreferences commonPreferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                                    0);
                            Boolean disabled = Boolean.FALSE;
                            SharedPreferences profilePreferences;
                            int multiProfile;
                            // With multi-profile on, flags come from an OtPreferences for the
                            // active profile id; otherwise from the shared file itself.
                            if (BannerUtils.toBoolean(commonPreferences.getString("OT_ENABLE_MULTI_PROFILE", disabled.toString()), false)) {
                                String profileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                                profilePreferences = new OtPreferences(context, sharedPreferences, profileId);
                                multiProfile = 1;
                            } else {
                                multiProfile = 0;
                                profilePreferences = null;
                            }
                            // When offline data loading is on, only the logo drawable from the
                            // configuration is used, and only if one is set; no download is
                            // started.
                            if ((multiProfile != 0 ? profilePreferences : sharedPreferences).getBoolean("OTT_LOAD_OFFLINE_DATA", false)) {
                                OTConfiguration configuration = fragment.otConfiguration;
                                if (configuration != null && configuration.getBannerLogo() != null) {
                                    OTConfiguration logoConfiguration = fragment.otConfiguration;
                                    Intrinsics.checkNotNull(logoConfiguration);
                                    bannerLogo.setImageDrawable(logoConfiguration.getBannerLogo());
                                }
                            } else {
                                // The same profile choice is made again, this time to read whether
                                // offline data has been set.
                                Context logoContext = bannerLogo.getContext();
                                boolean connected = false;
                                SharedPreferences offlinePreferences = logoContext.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                                        0);
                                SharedPreferences offlineProfilePreferences;
                                int offlineMultiProfile;
                                if (BannerUtils.toBoolean(logoContext.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                                        0).getString("OT_ENABLE_MULTI_PROFILE", disabled.toString()), false)) {
                                    String profileId = offlinePreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                                    offlineProfilePreferences = new OtPreferences(logoContext, offlinePreferences, profileId);
                                    offlineMultiProfile = 1;
                                } else {
                                    offlineMultiProfile = 0;
                                    offlineProfilePreferences = null;
                                }
                                if ((offlineMultiProfile != 0 ? offlineProfilePreferences : offlinePreferences)
                                        .getBoolean("OTT_OFFLINE_DATA_SET_FLAG", false)) {
                                    // Connected means an active network exists that is connected
                                    // or connecting, so a network still connecting counts as
                                    // online.
                                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) bannerLogo.getContext()
                                            .getSystemService("connectivity")).getActiveNetworkInfo();
                                    if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                                        connected = true;
                                    }
                                    OTLogger.a(4, "NWUtils", "isConnected = " + connected);
                                    // Offline: use the configured logo instead of loading it
                                    if (!connected) {
                                        OTConfiguration configuration = fragment.otConfiguration;
                                        if (configuration != null && configuration.getBannerLogo() != null) {
                                            OTLogger.a(3, "OTSDKBanner", "Loading offline set logo for Banner.");
                                            OTConfiguration logoConfiguration = fragment.otConfiguration;
                                            Intrinsics.checkNotNull(logoConfiguration);
                                            bannerLogo.setImageDrawable(logoConfiguration.getBannerLogo());
                                        }
                                        // Offline with offline data set: the configured logo is
                                        // used, the UI is bound, and the method returns before
                                        // Glide would try to load the URL.
                                        fragment.bindBannerUi(bannerData, bannerData.uiProperty, bannerData.uiSettings);
                                        return;
                                    }
                                }
                                // Online, or with no offline data set: the logo URL is loaded into
                                // the view through Glide with a listener tagged for the banner and
                                // a drawable resource passed in the chain.
                                String logoUrl = logoProperty.getUrl();
                                ImageLoadListener listener = new ImageLoadListener("OTSDKBanner", logoUrl);
                                ((ImageRequest) ((ImageRequest) ((ImageRequest) com.bumptech.glide.Glide.with(bannerLogo).load(logoUrl).h())
                                        .g(com.zensatix.editorial.R.drawable.ic_ot)).F(listener).s(10000)).into(bannerLogo);
                            }
                        } else {
                            // Height -2 is WRAP_CONTENT, so the hidden logo takes no fixed space.
                            bannerLogo.getLayoutParams().height = -2;
                            bannerLogo.setVisibility(8);
                        }
                    }
                    // Final step for every banner path that does not return early; the
                    // offline-logo path makes the same call before its own return.
                    fragment.bindBannerUi(bannerData, bannerData.uiProperty, bannerData.uiSettings);
                    return;
                }
            case 1:
                bindSdkList(o);
                return;
            case 2:
                {
                    // Vendor list branch: o must be a List and owner a FragmentDialog.
                    FragmentDialog fragmentDialog = (FragmentDialog) this.owner;
                    List list = (List) o;
                    FragmentDialog.Companion companion = FragmentDialog.Companion;
                    Intrinsics.checkNotNullParameter(fragmentDialog, "this$0");
                    ListAdapter adapter = fragmentDialog.googleVendorAdapter;
                    // The adapter is set later than construction; reading it before then throws
                    // UninitializedPropertyAccessException, so the throw null after it never runs.
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleVendorAdapter");
                        throw null;
                    }
                    // submitList hands the new list to the ListAdapter, which diffs it against the
                    // current one and updates only changed rows.
                    adapter.submitList(list);
                    return;
                }
            // Every kind other than 0, 1 and 2 passes the value unchanged to the owner's emit, so
            // the owner must then be a FlowCollectorScope.
            default:
                {
                    ((FlowCollectorScope) this.owner).emit(o);
                    return;
                }
        }
    }
}
