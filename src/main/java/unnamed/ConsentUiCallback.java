/*
 * Runs one of three observer callbacks chosen by kind, taking the emitted value in accept. Kind 0
 * takes VendorListData and builds the whole vendor list dialog: filter icon state, footer and
 * confirm button visibility, tab buttons, click and search listeners, search bar styling, labels,
 * header, the per-tab adapters, and finally which list is shown. Kind 1 and every other kind copy
 * an emitted Boolean into an allow-all switch, on a FragmentDialog or an SdkListFragment
 * respectively. The target is stored as Object and cast inside each case, so the kind must agree
 * with the fragment passed in.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zensatix.sdk.R;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentUiCallback implements Consumer2 {
  /**
   * Selects the branch in accept: 0 styles the vendor list, 1 syncs the FragmentDialog switch, and
   * any other value syncs the SdkListFragment switch.
   */
  public final int kind;
  public final Object target;

  /**
   * No type check happens here; a fragment that does not match the kind only fails later, as a
   * ClassCastException when accept casts the target.
   */
  public ConsentUiCallback(BottomSheetDialogFragment fragment, int kind) {
    this.kind = kind;
    this.target = fragment;
  }

  // The kind selects which fragment callback this instance runs.
  @Override
  public final void accept(Object obj) {
    // Any kind other than 0 or 1, for example 2, reaches the default case.
    switch (this.kind) {
      case 0: {
        FragmentDialog fragment = (FragmentDialog) this.target;
        VendorListData vendorListData = (VendorListData) obj;
        FragmentDialog.Companion companion = FragmentDialog.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(vendorListData, "it");
        VendorListBinding vendorListBinding = fragment.getBinding().binding;
        LogoProperty logoProperty = vendorListData.vendorListUIProperty.filterIconProperty;
        Intrinsics.checkNotNullExpressionValue(logoProperty, "vendorListData.vendorLis\u2026operty.filterIconProperty");
        String nextGenConsentLabel;
        // && binds tighter than ||, so the filter counts as on when filtering with a selected
        // filter, or when filterSelections resolves to a non-empty collection and a filter has
        // been applied. Example: not filtering, but selections non-empty and a filter applied,
        // still gives on.
        if (fragment.getViewModel().isFiltering() && fragment.getViewModel().isSelectedFilter()
                || !BannerUtils.resolve(fragment.getViewModel().filterSelections).isEmpty()
                        && fragment.getViewModel().hasAppliedFilter()) {
            Drawable drawable = vendorListBinding.filterButton.getDrawable();
            Intrinsics.checkNotNullExpressionValue(drawable, "filterVendors.drawable");
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
            // which stops the rest of this setup.
            drawable.setTint(Color.parseColor(vendorListData.filterOnColor));
            fragment.updateFilterState(true, vendorListData);
            OTLogger.a(3, "VendorsList", "selectedFilterMap = " + BannerUtils.resolve(fragment.getViewModel().selectedFilterMap).size());
            nextGenConsentLabel = logoProperty.getOnDescription();
        } else {
            fragment.updateFilterState(false, vendorListData);
            nextGenConsentLabel = logoProperty.getOffDescription();
        }
        // The content description is the on or off prefix chosen above followed directly by the
        // icon's base description, with no separator added.
        vendorListBinding.filterButton.setContentDescription(nextGenConsentLabel + logoProperty.getContentDescription());
        VendorListBinding layoutBinding = fragment.getBinding().binding;
        fragment.uiUtils.applyFooterStyle(layoutBinding.footerLayout, fragment.requireContext());
        OTConfiguration otConfiguration = fragment.otConfiguration;
        // Visibility values are the View constants 0 VISIBLE, 4 INVISIBLE and 8 GONE. Without a
        // configuration the confirm button is GONE while the footer stays INVISIBLE, keeping its
        // space in the layout.
        if (otConfiguration == null) {
            Button confirmButton = layoutBinding.confirmChoicesButton;
            Intrinsics.checkNotNullExpressionValue(confirmButton, "vendorsConfirmChoicesBtn");
            confirmButton.setVisibility(8);
            View footerLayout = layoutBinding.footerLayout;
            Intrinsics.checkNotNullExpressionValue(footerLayout, "footerLayout");
            footerLayout.setVisibility(4);
        } else {
            boolean showConfirmMyChoice = otConfiguration.isShowConfirmMyChoice();
            Button confirmButton = layoutBinding.confirmChoicesButton;
            Intrinsics.checkNotNullExpressionValue(confirmButton, "vendorsConfirmChoicesBtn");
            // One flag drives both views: true shows the button and the footer, false gives GONE
            // for the button and INVISIBLE for the footer, the same as having no configuration.
            confirmButton.setVisibility(showConfirmMyChoice ? 0 : 8);
            View footerLayout = layoutBinding.footerLayout;
            Intrinsics.checkNotNullExpressionValue(footerLayout, "footerLayout");
            footerLayout.setVisibility(!showConfirmMyChoice ? 4 : 0);
        }
        String backgroundColor = fragment.getViewModel().getBackgroundColor();
        layoutBinding.topLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        layoutBinding.footerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        layoutBinding.dividerView.setBackgroundColor(Color.parseColor(vendorListData.dividerColor));
        // The list gets a vertical LinearLayoutManager before any adapter is created further down.
        layoutBinding.vendorsRecycler.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        VendorListBinding tabBinding = fragment.getBinding().binding;
        // Tab buttons are adjusted only when the stored tab passes VendorUtils.isValid; otherwise
        // their visibility is left as it was. The tab row shows when either the google or the
        // general group exists.
        if (VendorUtils.isValid(fragment.getViewModel().vendorListState.getTab())) {
            boolean hasGoogle = fragment.getViewModel().vendorListState.hasGoogle();
            boolean hasGeneral = fragment.getViewModel().vendorListState.generalVendors.hasGeneral();
            View view = tabBinding.tabLayout;
            Intrinsics.checkNotNullExpressionValue(view, "tabLayout");
            view.setVisibility(hasGoogle || hasGeneral ? 0 : 8);
            View generalButton = tabBinding.generalVendorsButton;
            Intrinsics.checkNotNullExpressionValue(generalButton, "buttonGeneralVendors");
            generalButton.setVisibility(hasGeneral ? 0 : 8);
            View googleButton = tabBinding.googleVendorsButton;
            Intrinsics.checkNotNullExpressionValue(googleButton, "buttonGoogleVendors");
            googleButton.setVisibility(hasGoogle ? 0 : 8);
        }
        VendorListBinding clickBinding = fragment.getBinding().binding;
        // Each setOnClickListener or setOnCheckedChangeListener call replaces the previous
        // listener, so every new emission of data rebinds all handlers to that data. The int given
        // to each dispatcher is passed through unchanged.
        clickBinding.allowAllSwitch.setOnCheckedChangeListener(new SwitchChangeDispatcher(fragment, vendorListData, 1));
        clickBinding.backButton.setOnClickListener(new BackClickDispatcher(fragment, 1));
        clickBinding.confirmChoicesButton.setOnClickListener(new ConfirmClickDispatcher(fragment, 2));
        clickBinding.allowAllSwitch.setOnClickListener(new ClickDispatcher(fragment, clickBinding, 4));
        clickBinding.filterButton.setOnClickListener(new FilterClickDispatcher(fragment, 2));
        clickBinding.iabVendorsButton.setOnClickListener(new IabTabClickDispatcher(fragment, vendorListData, 0));
        clickBinding.googleVendorsButton.setOnClickListener(new GoogleTabClickDispatcher(fragment, vendorListData, 3));
        clickBinding.generalVendorsButton.setOnClickListener(new ClickDispatcher(fragment, vendorListData, 5));
        SearchView searchView = fragment.getBinding().binding.searchView;
        // Keeping the field expanded and then clearing focus lets the search box appear without
        // holding focus when the list opens.
        searchView.setIconifiedByDefault(false);
        searchView.b();
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchQueryListener(fragment));
        searchView.setOnCloseListener(new DispatchingCallback2(fragment, 1));
        SearchView styledSearchView = fragment.getBinding().binding.searchView;
        SearchBarProperty searchBarProperty = vendorListData.searchBarProperty;
        String placeHolderText = searchBarProperty.placeHolderText;
        Intrinsics.checkNotNullExpressionValue(placeHolderText, "searchBarProperty.placeHolderText");
        // placeHolderText was checked non-null above, so only an empty string skips this and
        // leaves the current hint.
        if (placeHolderText.length() > 0) {
            styledSearchView.setQueryHint(searchBarProperty.placeHolderText);
        }
        String queryTextColor = searchBarProperty.textColor;
        // Each search color is optional: null or empty leaves that part of the search view
        // unstyled, while any other value goes through Color.parseColor.
        if (!(queryTextColor == null || queryTextColor.length() == 0)) {
            ((EditText) styledSearchView.findViewById(R.id.search_src_text)).setTextColor(Color.parseColor(searchBarProperty.textColor));
        }
        String hintTextColor = searchBarProperty.hintTextColor;
        if (!(hintTextColor == null || hintTextColor.length() == 0)) {
            ((EditText) styledSearchView.findViewById(R.id.search_src_text)).setHintTextColor(Color.parseColor(searchBarProperty.hintTextColor));
        }
        String iconColor = searchBarProperty.iconColor;
        if (!(iconColor == null || iconColor.length() == 0)) {
            ((ImageView) styledSearchView.findViewById(R.id.search_mag_icon)).setColorFilter(Color.parseColor(searchBarProperty.iconColor), PorterDuff.Mode.SRC_IN);
        }
        String closeIconColor = searchBarProperty.closeIconColor;
        if (!(closeIconColor == null || closeIconColor.length() == 0)) {
            ((ImageView) styledSearchView.findViewById(R.id.search_close_btn)).setColorFilter(Color.parseColor(searchBarProperty.closeIconColor), PorterDuff.Mode.SRC_IN);
        }
        // This border resource is replaced by the GradientDrawable set at the end of this block,
        // so only the drawable built from searchBarProperty remains.
        styledSearchView.findViewById(R.id.search_edit_frame).setBackgroundResource(com.zensatix.editorial.R.drawable.ot_search_border);
        String borderWidth = searchBarProperty.borderWidth;
        String borderColor = searchBarProperty.borderColor;
        String fillColor = searchBarProperty.backgroundColor;
        String cornerRadius = searchBarProperty.cornerRadius;
        GradientDrawable gradientDrawable = new GradientDrawable();
        Intrinsics.checkNotNull(borderWidth);
        // borderWidth must be an integer string, e.g. "2" gives a 2-pixel stroke; a value like
        // "2.5" throws NumberFormatException, and null fails the check above. Shape 0 is
        // GradientDrawable.RECTANGLE.
        gradientDrawable.setStroke(Integer.parseInt(borderWidth), Color.parseColor(borderColor));
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(Color.parseColor(fillColor));
        Intrinsics.checkNotNull(cornerRadius);
        // cornerRadius is parsed as a float, so "8" gives a radius of 8.0 pixels; null fails the
        // preceding check.
        gradientDrawable.setCornerRadius(Float.parseFloat(cornerRadius));
        styledSearchView.findViewById(R.id.search_edit_frame).setBackground(gradientDrawable);
        VendorListBinding labelBinding = fragment.getBinding().binding;
        // The iab title is applied only when present, while the google title is set even when
        // null.
        if (vendorListData.iabVendorsTitle != null) {
            labelBinding.iabVendorsButton.setText(vendorListData.iabVendorsTitle);
        }
        labelBinding.googleVendorsButton.setText(vendorListData.googleVendorsTitle);
        labelBinding.allowAllSwitch.setContentDescription(vendorListData.consentLabel);
        // Every emission of vendor data resets the allow-all switch to checked and tells the
        // fragment the same through updateAllowAll.
        labelBinding.allowAllSwitch.setChecked(true);
        fragment.updateAllowAll(true, vendorListData);
        ButtonProperty buttonProperty = vendorListData.confirmMyChoiceProperty;
        Button confirmButton = labelBinding.confirmChoicesButton;
        Intrinsics.checkNotNullExpressionValue(confirmButton, "vendorsConfirmChoicesBtn");
        VendorListViewModel viewModel = fragment.getViewModel();
        String titleText = BannerUtils.resolve(viewModel.selectedVendorId).titleProperty.text;
        // Empty title text is treated like null, so both fall back to defaultText; for example ""
        // becomes the default text.
        if (titleText == null || titleText.length() == 0) {
            titleText = null;
        }
        if (titleText == null) {
            titleText = BannerUtils.resolve(viewModel.selectedVendorId).defaultText;
        }
        String buttonTextColor = vendorListData.pcButtonTextColor;
        OTConfiguration configuration = fragment.otConfiguration;
        Intrinsics.checkNotNullParameter(buttonProperty, "buttonProperty");
        FontProperty fontProperty = buttonProperty.fontProperty;
        Intrinsics.checkNotNullExpressionValue(fontProperty, "buttonProperty.fontProperty");
        BannerUtils.applyButtonFont(confirmButton, fontProperty, configuration);
        confirmButton.setText(buttonProperty.getText());
        CollectionUtils.setTextStyle(confirmButton, fontProperty.typeface);
        String description = buttonProperty.getDescription();
        // A non-empty description replaces pcButtonTextColor as the value handed to setButtonText;
        // null or empty keeps pcButtonTextColor.
        if (!(description == null || description.length() == 0)) {
            buttonTextColor = description;
        }
        BannerUtils.setButtonText(confirmButton, buttonTextColor);
        UiUtils.setButtonStyle(confirmButton.getContext(), confirmButton, buttonProperty, titleText, buttonProperty.buttonStyle);
        labelBinding.backButton.setColorFilter(Color.parseColor(vendorListData.backButtonColor), PorterDuff.Mode.SRC_IN);
        TextView headerTitle = fragment.getBinding().binding.headerTitle;
        HeaderProperty headerProperty = vendorListData.vlPageHeaderTitle;
        // The header value is cast to TextProperty for color, typeface, font and text; any other
        // value type throws ClassCastException.
        headerTitle.setTextColor(Color.parseColor(((TextProperty) headerProperty.value).textColor));
        CollectionUtils.setTextStyle(headerTitle, ((TextProperty) headerProperty.value).fontProperty.typeface);
        FontProperty headerFontProperty = ((TextProperty) headerProperty.value).fontProperty;
        Intrinsics.checkNotNullExpressionValue(headerFontProperty, "pageHeaderProperty.headerTextProperty.fontProperty");
        CollectionUtils.applyHeaderStyle(headerTitle, headerFontProperty, fragment.otConfiguration);
        headerTitle.setText(((TextProperty) headerProperty.value).text);
        headerTitle.setBackgroundColor(Color.parseColor(fragment.getViewModel().getBackgroundColor()));
        TextView footerText = fragment.getBinding().binding.footerText;
        footerText.setBackgroundColor(Color.parseColor(fragment.getViewModel().getBackgroundColor()));
        CollectionUtils.applyDescription(footerText, vendorListData.allowAllToggleTextProperty, vendorListData.pcTextColor, fragment.otConfiguration, false, 8);
        // The iab adapter is always built, while the google and general adapters are created only
        // when their group exists, so otherwise those fields keep earlier values or stay unset.
        fragment.iabAdapter = new IabVendorsAdapter(vendorListData, fragment.otConfiguration, new ConsentSettingHandler(fragment), new VendorToggleHandler(fragment));
        if (fragment.getViewModel().vendorListState.hasGoogle()) {
            fragment.googleVendorsAdapter = new GoogleVendorsAdapter(vendorListData, fragment.otConfiguration, new GoogleToggleHandler(fragment), new VendorIdHandler(fragment));
        }
        if (fragment.getViewModel().vendorListState.generalVendors.hasGeneral()) {
            Context context = fragment.requireContext();
            String generalText = null;
            try {
                // Missing keys leave generalText null, and on a JSONException the error is logged
                // with generalText still null; either way the general button then gets null text.
                // optString returns an empty string when "text" is absent.
                JSONObject readVendors = new VendorsJsonReader(context).readVendors();
                if (readVendors.has("generalVendors")) {
                    JSONObject vendorsObject = readVendors.getJSONObject("generalVendors");
                    if (vendorsObject.has("general")) {
                        JSONObject generalObject = vendorsObject.getJSONObject("general");
                        generalText = generalObject.optString("text");
                        generalObject.optString("vendorListPrivacyPolicyText");
                        generalObject.optString("vendorListLabelText");
                    }
                }
            } catch (JSONException e) {
                OTLogger.a(6, "GeneralVendors", "Error while parsing General Vendor labels:" + e);
            }
            fragment.getBinding().binding.generalVendorsButton.setText(generalText);
            // When no valid tab is stored, "general" is recorded as the vendor state before the
            // general adapter is built.
            if (!VendorUtils.isValid(fragment.getViewModel().vendorListState.getTab())) {
                fragment.getViewModel().consentStorage.setVendorState("general");
            }
            fragment.generalVendorsAdapter = new GeneralVendorsAdapter(vendorListData, fragment.otConfiguration, fragment.getViewModel().vendorListState.generalVendors.getGeneralLabel(), new GeneralToggleHandler(fragment), new GeneralSelectionHandler(fragment));
        }
        VendorListViewModel listViewModel = fragment.getViewModel();
        // Chooses one list: an applied filter shows all vendors; otherwise a stored value matching
        // "google" through StringsHelper.equalsIgnoreCase shows the google list, and any other
        // value shows the iab list.
        if (listViewModel.hasAppliedFilter()) {
            fragment.showAllVendors(vendorListData);
            return;
        } else if (!StringsHelper.equalsIgnoreCase("google", BannerUtils.resolve(listViewModel.consentStorage), true)) {
            fragment.showIabVendors(vendorListData);
            return;
        } else {
            fragment.showGoogleVendors(vendorListData);
            return;
        }
      }
      case 1: {
        FragmentDialog fragment = (FragmentDialog) this.target;
        Boolean checked = (Boolean) obj;
        FragmentDialog.Companion companion = FragmentDialog.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SwitchCompat switchCompat = fragment.getBinding().binding.allowAllSwitch;
        // A null Boolean fails this check before unboxing, so a null emission throws instead of
        // changing the switch.
        Intrinsics.checkNotNullExpressionValue(checked, "it");
        switchCompat.setChecked(checked.booleanValue());
        return;
      }
      default: {
        SdkListFragment sdkListFragment = (SdkListFragment) this.target;
        Boolean checked = (Boolean) obj;
        int index = SdkListFragment.index;
        Intrinsics.checkNotNullParameter(sdkListFragment, "this$0");
        BindingHolder bindingHolder = sdkListFragment.bindingHolder;
        // bindingHolder must be set when a value arrives; a null holder makes this check throw.
        Intrinsics.checkNotNull(bindingHolder);
        // switchView is cast to SwitchCompat, so the bound layout must use that widget.
        SwitchCompat switchCompat = (SwitchCompat) ((SdkListBinding) bindingHolder.binding).switchView;
        Intrinsics.checkNotNullExpressionValue(checked, "it");
        switchCompat.setChecked(checked.booleanValue());
        return;
      }
    }
  }
}
