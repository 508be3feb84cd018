/*
 * Shows a consent banner as a bottom-sheet dialog backed by a BannerViewModel from viewModelLazy,
 * with its view inflated in onCreateView and bound through bindingDelegate with
 * BannerBindingFactory. When its feature check passes, onViewCreated reads the banner JSON from
 * the view model's repository and merges a parsed theme with provider data into a
 * BannerUiProperty. It then publishes a BannerUiData built from that property and many JSON fields
 * into bannerState, and observes bannerLiveData. Preference-centre and vendor-list child fragments
 * are created with this fragment as their listener and the view model's repository, and
 * onFragmentAction can recreate them. Consent actions flow through submitConsent and
 * notifyConsentAction to uiUtils.dispatchEvent with otPublishersSdk, then close the dialog;
 * adjustBottomSheetHeight sizes the sheet and runs again on configuration changes.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zensatix.editorial.R;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.onetrust.otpublishers.headless.UI.Helper.FragmentViewBindingDelegate;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements OnBannerActionListener so that the preference centre and the vendor list, which both
 * get this fragment as listener, can report back through onFragmentAction.
 */
public final class BannerFragment extends BottomSheetDialogFragment implements OnBannerActionListener {

    public static final Companion Companion = new Companion();

    /**
     * Built in the constructor around BannerBindingFactory.INSTANCE and read only through
     * getBinding, with the property reference stored in bindingDelegates as its key.
     */
    public final FragmentViewBindingDelegate bindingDelegate;

    /**
     * Among the methods here, only onConfigurationChanged assigns this field, and only when it is
     * null and an activity exists. adjustBottomSheetHeight reads it to find the sheet container
     * and skips all sizing while it is null.
     */
    public BottomSheetDialog bottomSheetDialog;
    public OTConfiguration otConfiguration;

    /**
     * The target passed with every UiEvent dispatched here, and handed to both child fragments
     * when they are created. onDestroyView sets it to null, so any later dispatch passes null to
     * uiUtils.dispatchEvent.
     */
    public UiEventListener otPublishersSdk;
    /**
     * Assigned in onViewCreated and on action code 2. showPreferenceCenter calls
     * Intrinsics.throwUninitializedPropertyAccessException when this field is still null.
     */
    public PreferenceCenterFragment preferenceCenterFragment;

    /**
     * Built once in the constructor and resolved by getViewModel. Its owner resolves through
     * OwnerProvider and FragmentProvider to this fragment itself.
     */
    public final Lazy viewModelLazy;

    /**
     * Updated only when adjustBottomSheetHeight finds the sheet container, so it can still hold
     * the behavior of an earlier container.
     */
    public BottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * Reassigned, possibly to null, on every adjustBottomSheetHeight call from the dialog's
     * design_bottom_sheet view.
     */
    public FrameLayout bottomSheetLayout;

    /**
     * Assigned in onViewCreated and replaced on action code 3; each new instance is wired to this
     * listener and the view model's repository.
     */
    public VendorListFragment vendorListFragment;

    /**
     * One instance per fragment, used both to inflate the layout and to dispatch UiEvents to
     * otPublishersSdk.
     */
    public final UiUtils uiUtils;

    /**
     * Supplies the view-model factory on demand. requireActivity throws IllegalStateException if
     * the fragment is not attached at the moment the view model is first resolved.
     */
    final class ApplicationFactory extends LambdaBase implements Function0 {
        ApplicationFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Return the factory for the banner view model.
            Application applicationContext = BannerFragment.this.requireActivity().getApplication();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().application");
            return new BannerViewModel.Factory(applicationContext);
        }
    }

    /**
     * Holds the single property reference for binding, created in the static block below;
     * getBinding passes it to the delegate.
     */
    public static final PropertyRef<Object>[] bindingDelegates;

    static {
        PropertyRef<Object>[] propertyRefs = new PropertyRef[1];
        MutablePropertyReference dx = new MutablePropertyReference(BannerFragment.class, "binding", "getBinding()Lcom/onetrust/otpublishers/headless/databinding/FragmentOtBannerBinding;", 0);
        // Fails class initialisation with NullPointerException if LambdaRenderer.factory is null;
        // the value itself is not used afterwards.
        Objects.requireNonNull(LambdaRenderer.factory);
        propertyRefs[0] = dx;
        bindingDelegates = propertyRefs;
    }

    /**
     * Only sets up lazy view-model access, the binding delegate and uiUtils. It touches no view,
     * context or arguments, so it can run before the fragment is attached.
     */
    public BannerFragment() {
        Function0 fragmentProvider = new FragmentProvider(this);
        // ViewModelStoreProvider and CreationExtrasProvider both receive this same Lazy, so the
        // store and the creation extras come from one owner. OwnerProvider resolves that owner
        // through FragmentProvider to this fragment.
        Lazy owner = ViewUtils.createLazy(3, new OwnerProvider(fragmentProvider));
        this.viewModelLazy = ViewModelLazyUtils.createViewModelLazy(this, LambdaRenderer.getKotlinClass(BannerViewModel.class), new ViewModelStoreProvider(owner), new CreationExtrasProvider(owner), new ApplicationFactory());
        Intrinsics.checkNotNullParameter(BannerBindingFactory.INSTANCE, "viewBindingFactory");
        this.bindingDelegate = new FragmentViewBindingDelegate(this, BannerBindingFactory.INSTANCE);
        this.uiUtils = new UiUtils();
    }

    /**
     * Handles codes reported by the child fragments. Code 1 dismisses the banner, 2 recreates the
     * preference centre, 3 recreates the vendor list, and any other value is ignored. A recreated
     * fragment gets this listener and the view model's repository, replaces the stored one, and is
     * not shown here.
     */
    @Override
    public void onFragmentAction(int i) {
        if (i == 1) {
            dismiss();
            return;
        }
        if (i != 2) {
            if (i == 3) {
                VendorListFragment vendorListFragment = VendorListFragment.Companion.newInstance("OT_VENDOR_LIST", otPublishersSdk, otConfiguration);
                vendorListFragment.setRepository(getViewModel().repository);
                vendorListFragment.listener = this;
                this.vendorListFragment = vendorListFragment;
                return;
            }
            return;
        }
        PreferenceCenterFragment preferenceCenterFragment = PreferenceCenterFragment.newInstance("OT_PC", otPublishersSdk, otConfiguration);
        preferenceCenterFragment.listener = this;
        preferenceCenterFragment.repository = getViewModel().repository;
        this.preferenceCenterFragment = preferenceCenterFragment;
    }

    /**
     * Casts the delegate's result for the bindingDelegates[0] key. bindBannerUi calls this twice
     * and takes the binding from the delegate each time.
     */
    public final BannerBinding getBinding() {
        return (BannerBinding) this.bindingDelegate.getValue(this, bindingDelegates[0]);
    }

    /**
     * Resolves viewModelLazy on every call; ApplicationFactory supplies the factory whenever a
     * view model has to be created.
     */
    public final BannerViewModel getViewModel() {
        return (BannerViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Sets the sheet height from the usable window height. When i is
     * Configuration.ORIENTATION_LANDSCAPE (2) the full height is kept; otherwise it is scaled by
     * the ratio from the banner's ui property. Does nothing if there is no dialog or it has no
     * design_bottom_sheet view. Example: a 2000-pixel usable height with "one_third" gives 660
     * pixels in portrait and 2000 in landscape.
     */
    public final void adjustBottomSheetHeight(int i) {
        BottomSheetDialog dialog = this.bottomSheetDialog;
        // sizeRatio starts as null, so a missing banner state or ui property leaves the ratio at
        // 1.0.
        String sizeRatio = null;
        FrameLayout frameLayout;
        if (dialog != null) {
            frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        } else {
            frameLayout = null;
        }
        this.bottomSheetLayout = frameLayout;
        if (frameLayout != null) {
            this.bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            Intrinsics.checkNotNullExpressionValue(layoutParams, "it.layoutParams");
            Context context = getContext();
            int height;
            // From API 30 on, the height is the current window bounds minus the navigation-bar and
            // display-cutout insets, counted whether or not the bars are visible. For example,
            // bounds 2400 pixels tall with a top inset of 80 and a bottom inset of 120 give 2200.
            if (Build.VERSION.SDK_INT >= 30) {
                // getContext must return an Activity here: requireNonNull throws on null, and the
                // cast throws ClassCastException for any other context.
                Objects.requireNonNull(context);
                WindowMetrics currentWindowMetrics = ((Activity) context).getWindowManager().getCurrentWindowMetrics();
                Insets insets = currentWindowMetrics.getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()
                                | WindowInsets.Type.displayCutout());
                int horizontalInsets = insets.right + insets.left;
                int verticalInsets = insets.top + insets.bottom;
                Rect bounds = currentWindowMetrics.getBounds();
                // Only the height of this Size is used; the width computed from the horizontal
                // insets is discarded.
                height = new Size(bounds.width() - horizontalInsets, bounds.height() - verticalInsets).getHeight();
            } else {
                // Below API 30, heightPixels from the default display's metrics is taken as it is,
                // without the inset subtraction done in the branch above.
                DisplayMetrics metrics = new DisplayMetrics();
                Objects.requireNonNull(context);
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                height = metrics.heightPixels;
            }
            // The full height is set first; the ratio step below may lower it.
            layoutParams.height = height;

            // The ratio keyword is read from the linkColor field of the current banner state's
            // uiProperty.
            BannerUiData bannerUiData = getViewModel().bannerState.getCurrent();
            if (bannerUiData != null) {
                BannerUiProperty uiProperty = bannerUiData.uiProperty;
                if (uiProperty != null) {
                    sizeRatio = uiProperty.linkColor;
                }
            }

            // Fraction of the screen height used by the banner in portrait.
            double ratio = 1.0;
            // Null, empty or unrecognised values keep 1.0, so the sheet then fills the whole
            // usable height.
            if (!(sizeRatio == null || sizeRatio.length() == 0)) {
                switch (sizeRatio) {
                    case "two_third":
                        ratio = 0.66;
                        break;
                    case "one_third":
                        ratio = 0.33;
                        break;
                    case "one_half":
                        ratio = 0.5;
                        break;
                }
            }

            // In landscape the layout stays at the full height. The int cast truncates, so a
            // height of 999 with "one_half" becomes 499, not 500.
            if (i != 2) {
                layoutParams.height = (int) (height * ratio);
            }
            frameLayout.setLayoutParams(layoutParams);
            BottomSheetBehavior<View> bottomSheetBehavior = this.bottomSheetBehavior;
            if (bottomSheetBehavior != null) {
                // The behavior receives the full height, not the scaled layout height.
                bottomSheetBehavior.D(height);
            }
        }
    }

    /**
     * Sets text, visibility and styling for the accept-all, reject-all and show-preferences
     * buttons and the vendor-list text. For each button, the text passed to
     * OptionalText.styleButton is the button's own text from the current banner state's
     * uiProperty, falling back to a BannerUiData fallback when that is null or empty. A second
     * value is picked the same way from the label or colour. The bannerUiProperty argument
     * supplies the ButtonProperty objects, while those fallback lookups read from
     * viewModel.bannerState.
     */
    public final void bindBannerUi(BannerUiData bannerUiData, BannerUiProperty bannerUiProperty, BannerUiSettings bannerUiSettings) {
        BannerBinding binding = getBinding();
        Button button = binding.btnAcceptCookies;
        ButtonProperty buttonProperty = bannerUiProperty.acceptAllButton;
        Intrinsics.checkNotNullExpressionValue(buttonProperty, "otBannerUIProperty.acceptAllButtonProperty");
        button.setText(bannerUiData.acceptAllText);
        // Accept-all is visible only when showAcceptAll is set and its text is non-empty. The
        // values 0 and 8 are View.VISIBLE and View.GONE.
        boolean z = false;
        if (bannerUiData.showAcceptAll) {
            String str = bannerUiData.acceptAllText;
            if (!(str == null || str.length() == 0)) {
                z = true;
            }
        }
        button.setVisibility(z ? 0 : 8);
        BannerViewModel viewModel = getViewModel();

        String actionDescription = null;

        BannerUiProperty original;
        ButtonProperty buttonProperty2;
        BannerUiData currentData = viewModel.bannerState.getCurrent();
        if (currentData != null) {
            original = currentData.uiProperty;
            if (original != null && (buttonProperty2 = original.acceptAllButton) != null) {
                actionDescription = buttonProperty2.text;
            }
        }
        // An empty string counts as missing, so a text of "" falls back to fallbackText; if both
        // are absent, null is passed on.
        if (actionDescription == null || actionDescription.length() == 0) {
            actionDescription = null;
        }
        if (actionDescription == null) {
            BannerUiData bannerUiData2 = viewModel.bannerState.getCurrent();
            actionDescription = bannerUiData2 == null ? null : bannerUiData2.fallbackText;
        }
        BannerViewModel viewModel2 = getViewModel();
        String service = null;

        BannerUiData currentData2 = viewModel2.bannerState.getCurrent();
        if (currentData2 != null) {
            original = currentData2.uiProperty;
            if (original != null && (buttonProperty2 = original.acceptAllButton) != null) {
                service = buttonProperty2.getLabel();
            }
        }
        // The label follows the same rule, with fallbackLink as its fallback.
        if (service == null || service.length() == 0) {
            service = null;
        }
        if (service == null) {
            BannerUiData bannerUiData3 = viewModel2.bannerState.getCurrent();
            service = bannerUiData3 == null ? null : bannerUiData3.fallbackLink;
        }
        OptionalText.styleButton(button, buttonProperty, actionDescription, service, buttonProperty.color, otConfiguration);
        Button button2 = binding.btnRejectCookies;
        ButtonProperty buttonProperty3 = bannerUiProperty.rejectAllButton;
        Intrinsics.checkNotNullExpressionValue(buttonProperty3, "otBannerUIProperty.rejectAllButtonProperty");
        Intrinsics.checkNotNullExpressionValue(button2, "");
        // Reject-all visibility depends only on showRejectAll, unlike accept-all, which also needs
        // non-empty text.
        button2.setVisibility(bannerUiData.showRejectAll ? 0 : 8);
        button2.setText(bannerUiData.rejectAllText);
        BannerViewModel viewModel3 = getViewModel();
        String str5 = null;

        BannerUiData currentData3 = viewModel3.bannerState.getCurrent();
        if (currentData3 != null) {
            original = currentData3.uiProperty;
            if (original != null && (buttonProperty2 = original.rejectAllButton) != null) {
                str5 = buttonProperty2.text;
            }
        }
        if (str5 == null || str5.length() == 0) {
            str5 = null;
        }
        if (str5 == null) {
            BannerUiData bannerUiData4 = viewModel3.bannerState.getCurrent();
            str5 = bannerUiData4 == null ? null : bannerUiData4.fallbackText;
        }
        BannerViewModel viewModel4 = getViewModel();
        String service2 = null;

        BannerUiData currentData4 = viewModel4.bannerState.getCurrent();
        if (currentData4 != null) {
            original = currentData4.uiProperty;
            if (original != null && (buttonProperty2 = original.rejectAllButton) != null) {
                service2 = buttonProperty2.getLabel();
            }
        }
        if (service2 == null || service2.length() == 0) {
            service2 = null;
        }
        if (service2 == null) {
            BannerUiData bannerUiData5 = viewModel4.bannerState.getCurrent();
            service2 = bannerUiData5 == null ? null : bannerUiData5.fallbackLink;
        }
        OptionalText.styleButton(button2, buttonProperty3, str5, service2, buttonProperty3.color, otConfiguration);
        BannerBinding preferencesBinding = getBinding();
        ButtonProperty buttonProperty4 = bannerUiProperty.showPreferencesButton;
        Intrinsics.checkNotNullExpressionValue(buttonProperty4, "otBannerUIProperty.showPreferencesButtonProperty");
        Button button3 = preferencesBinding.showPreferencesButton;
        button3.setText(bannerUiData.preferencesText);
        // BannerUiData.isVisible is asked with 1 here and with 0 for the vendor-list text below,
        // and both views show the same preferencesText.
        button3.setVisibility(bannerUiData.isVisible(1) ? 0 : 8);
        BannerViewModel cookieSettingsButton = getViewModel();
        String str6 = null;

        BannerUiData currentData5 = cookieSettingsButton.bannerState.getCurrent();
        if (currentData5 != null) {
            original = currentData5.uiProperty;
            if (original != null && (buttonProperty2 = original.showPreferencesButton) != null) {
                str6 = buttonProperty2.text;
            }
        }
        if (str6 == null || str6.length() == 0) {
            str6 = null;
        }
        if (str6 == null) {
            BannerUiData bannerUiData6 = cookieSettingsButton.bannerState.getCurrent();
            str6 = bannerUiData6 == null ? null : bannerUiData6.preferencesFallbackText;
        }
        // For this button the fourth argument is the view model's text colour instead of a label,
        // and the colour argument is the button colour with preferencesFallbackColor as its
        // fallback.
        String title = getViewModel().getTextColor();
        BannerViewModel viewModel5 = getViewModel();
        String str4 = null;

        BannerUiData currentData6 = viewModel5.bannerState.getCurrent();
        if (currentData6 != null) {
            original = currentData6.uiProperty;
            if (original != null && (buttonProperty2 = original.showPreferencesButton) != null) {
                str4 = buttonProperty2.color;
            }
        }
        if (str4 == null || str4.length() == 0) {
            str4 = null;
        }
        if (str4 == null) {
            BannerUiData bannerUiData7 = viewModel5.bannerState.getCurrent();
            str4 = bannerUiData7 == null ? null : bannerUiData7.preferencesFallbackColor;
        }
        OptionalText.styleButton(button3, buttonProperty4, str6, title, str4, otConfiguration);
        TextView textView2 = preferencesBinding.showVendorsList;
        textView2.setText(bannerUiData.preferencesText);
        textView2.setVisibility(bannerUiData.isVisible(0) ? 0 : 8);
        String title2 = getViewModel().getTextColor();
        OTConfiguration oTConfiguration = otConfiguration;
        // The vendor-list text borrows the font property of the show-preferences button.
        FontProperty fontProperty = buttonProperty4.fontProperty;
        Intrinsics.checkNotNullExpressionValue(fontProperty, "buttonProperty.fontProperty");
        TextBoundaryUtils.applyFont(textView2, fontProperty, oTConfiguration);

        String fontSize = fontProperty.size;
        // A null or empty size is skipped; a size that is not a number makes Float.parseFloat
        // throw NumberFormatException.
        if (!(fontSize == null || fontSize.length() == 0)) {
            String fontSize2 = fontProperty.size;
            Intrinsics.checkNotNull(fontSize2);
            textView2.setTextSize(Float.parseFloat(fontSize2));
        }
        if (!(title2 == null || title2.length() == 0)) {
            // Color.parseColor throws IllegalArgumentException for a colour string it does not
            // recognise.
            textView2.setTextColor(Color.parseColor(title2));
        }
        TextBoundaryUtils.applyUiSettings(textView2, bannerUiSettings);
    }

    /**
     * Dispatches a UiEvent built with 17 that carries the action label, then dismisses the banner.
     * submitConsent calls this as its last step.
     */
    public final void notifyConsentAction(String str) {
        UiEvent uiEvent = new UiEvent(17);
        uiEvent.label = str;
        uiUtils.dispatchEvent(uiEvent, otPublishersSdk);
        dismiss();
    }

    /**
     * When bottomSheetDialog is null and an activity exists, builds a new dialog object, using
     * R.style.OTSDKTheme only if the stored theme equals OT_SDK_UI_THEME. It then resizes the
     * sheet for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");

        super.onConfigurationChanged(configuration);
        String title = "OTSDKBanner";
        OTLogger.a(3, title, "onConfigurationChanged:");
        if (bottomSheetDialog == null && getActivity() != null) {
            OTLogger.a(3, title, "onConfigurationChanged: null instance found, recreating bottomSheetDialog");
            Context context = getActivity();
            Intrinsics.checkNotNull(context);
            // A missing preference yields NO_SDK_THEME_OVERRIDE, and the isNullOrEmpty check below
            // maps a stored null or empty value to the same default.
            String sdkTheme = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");
            if (StringUtils.isNullOrEmpty(sdkTheme)) {
                sdkTheme = "NO_SDK_THEME_OVERRIDE";
            }
            if (sdkTheme.equals("OT_SDK_UI_THEME")) {
                bottomSheetDialog = new BottomSheetDialog(requireActivity(), R.style.OTSDKTheme);
            } else {
                bottomSheetDialog = new BottomSheetDialog(requireActivity());
            }
        }
        // Runs even when no dialog was built; adjustBottomSheetHeight returns early if
        // bottomSheetDialog is still null.
        adjustBottomSheetHeight(configuration.orientation);
    }

    /**
     * When the OT_BANNER check passes, applies R.style.OTSDKTheme if the stored theme is
     * OT_SDK_UI_THEME or OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN; any other
     * value keeps the default style.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this fragment object, including its child-fragment fields, across activity
        // recreation.
        setRetainInstance(true);
        Context context = getContext();

        if (FeatureFlags2.isEnabled(context, "OT_BANNER")) {
            // Load the SDK theme and set the style of the fragment.
            String sdkTheme = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");

            boolean flag;
            if (StringUtils.isNullOrEmpty(sdkTheme)) {
                sdkTheme = "NO_SDK_THEME_OVERRIDE";
            }
            if (!sdkTheme.equals("OT_SDK_UI_THEME")) {
                // A missing or empty value becomes NO_SDK_THEME_OVERRIDE, which matches neither
                // accepted theme, so the default style stays.
                String theme = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");
                if (StringUtils.isNullOrEmpty(theme)) {
                    theme = "NO_SDK_THEME_OVERRIDE";
                }
                flag = theme.equals("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN");
            } else {
                flag = true;
            }

            if (!flag) {
                return;
            }

            OTLogger.a(3, "OneTrust", "set theme to OT defined theme ");

            // 0 is DialogFragment.STYLE_NORMAL, so only the theme changes. This happens in
            // onCreate because the style must be set before onCreateDialog builds the dialog.
            setStyle(0, R.style.OTSDKTheme);
        }
    }

    /**
     * When the OT_BANNERinitializeViewModel check passes, builds the whole banner state from the
     * repository's banner JSON: normalize it, copy five text fields, parse the theme, merge it
     * with provider data, fill in defaults and visibility, then publish a BannerUiData to
     * bannerState. Either way, it then creates new preference-centre and vendor-list fragments.
     * Any throwable, including a checked JSONException from the getX calls, is rethrown unchanged
     * through sneakyThrow.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, bundle);

            BannerViewModel viewModel = getViewModel();

            String flagName = "OT_BANNERinitializeViewModel";

            if (FeatureFlags2.isEnabled(getContext(), flagName)) {

                int otConfigId = UiUtils.getOtConfigId(requireContext(), otConfiguration);
                JSONObject bannerData = viewModel.repository.getBannerData();
                boolean bannerAvailable = true;
                // Without banner JSON all parsing is skipped and the fragment is dismissed below,
                // but the observer and the child fragments are still set up.
                if (bannerData == null) {
                    bannerAvailable = false;
                } else {

                    UiUtils.normalizeBanner(bannerData, true);

                    // A null stored position becomes "", and only a non-empty position is copied
                    // into fields.fifth.
                    String bannerPosition = viewModel.sharedPrefs.getString("OTT_BANNER_POSITION", "");
                    if (bannerPosition == null) {
                        bannerPosition = "";
                    }
                    // Create a StringFields object to store the banner data.
                    StringFields fields = new StringFields();

                    // Each key is copied only when present, so absent keys leave the matching
                    // field of fields unset when applyDefaults runs later.
                    if (bannerData.has("BannerTitle")) {
                        fields.first = bannerData.getString("BannerTitle");
                    }
                    if (bannerData.has("AlertNoticeText")) {
                        fields.second = bannerData.getString("AlertNoticeText");
                    }
                    if (bannerData.has("BannerAdditionalDescription")) {
                        fields.third = bannerData.getString("BannerAdditionalDescription");
                    }
                    if (bannerData.has("OptanonLogo")) {
                        fields.fourth = bannerData.getString("OptanonLogo");
                    }
                    if (!StringUtils.isNullOrEmpty(bannerPosition)) {
                        fields.fifth = bannerPosition;
                    }

                    Application application = viewModel.getApplication();

                    BannerDataParser bannerDataParser = new BannerDataParser(application);
                    BannerDataProvider bannerDataProvider = new BannerDataProvider(application, otConfigId);

                    JSONObject bannerTheme = bannerDataParser.loadTheme();
                    // themeProperty is non-null only when a loaded theme contains a bannerTheme
                    // object; otherwise the property comes from provider data alone.
                    JSONObject themeProperty = (bannerTheme == null || !bannerTheme.has("bannerTheme")) ? null : bannerTheme.getJSONObject("bannerTheme");

                    BannerUiProperty parsedBannerUi;
                    if (themeProperty != null) {
                        parsedBannerUi = new BannerUiProperty();

                        if (themeProperty.has("backgroundColor")) {
                            parsedBannerUi.backgroundColor = themeProperty.getString("backgroundColor");
                        }

                        if (themeProperty.has("summary")) {
                            JSONObject summary = themeProperty.getJSONObject("summary");
                            if (summary.has("title")) {
                                // The same title object feeds both title and titleSecondary, and
                                // one description feeds three fields, each through its own
                                // parseText call.
                                JSONObject title = summary.getJSONObject("title");
                                parsedBannerUi.title = bannerDataParser.parseText(title);
                                parsedBannerUi.titleSecondary = bannerDataParser.parseText(title);
                            }
                            if (summary.has("description")) {
                                JSONObject description = summary.getJSONObject("description");
                                parsedBannerUi.description = bannerDataParser.parseText(description);
                                parsedBannerUi.descriptionSecondary = bannerDataParser.parseText(description);
                                parsedBannerUi.descriptionThird = bannerDataParser.parseText(description);
                            }
                        }

                        if (themeProperty.has("buttons")) {

                            JSONObject buttons = themeProperty.getJSONObject("buttons");
                            // closeButtonColor creates the closeButton theme; the closeButton
                            // entry below then reuses parsedBannerUi.closeButton, which this step
                            // may just have set.
                            if (buttons.has("closeButtonColor")) {
                                String closeButtonColor = buttons.getString("closeButtonColor");
                                UiThemeProvider closeTheme = new UiThemeProvider();

                                closeTheme.buttonHelper = closeButtonColor;
                                parsedBannerUi.closeButton = closeTheme;
                            }
                            if (buttons.has("closeButton")) {
                                JSONObject closeButton = buttons.getJSONObject("closeButton");
                                UiThemeProvider closeTheme = parsedBannerUi.closeButton;
                                ButtonProperty closeButtonProperty = bannerDataParser.parseButton(closeButton);

                                // A close button is attached only when its text is non-empty, and
                                // it is then marked with showFlag "true".
                                if (!StringUtils.isNullOrEmpty(closeButtonProperty.text)) {
                                    closeButtonProperty.showFlag = "true";
                                    closeTheme.context = closeButtonProperty;
                                    parsedBannerUi.closeButton = closeTheme;
                                }
                            }
                            if (buttons.has("acceptAll")) {
                                parsedBannerUi.acceptAllButton = bannerDataParser.parseButton(buttons.getJSONObject("acceptAll"));
                            }
                            if (buttons.has("rejectAll")) {
                                parsedBannerUi.rejectAllButton = bannerDataParser.parseButton(buttons.getJSONObject("rejectAll"));
                            }

                            if (buttons.has("showPreferences")) {
                                parsedBannerUi.showPreferencesButton = bannerDataParser.parseButton(buttons.getJSONObject("showPreferences"));
                            }
                        }

                        if (themeProperty.has("links")) {
                            JSONObject links = themeProperty.getJSONObject("links");
                            if (links.has("policyLink")) {
                                parsedBannerUi.policyLink = bannerDataParser.parseLink(links.getJSONObject("policyLink"));
                            }
                            if (links.has("vendorList")) {
                                parsedBannerUi.vendorLink = bannerDataParser.parseLink(links.getJSONObject("vendorList"));
                            }
                        }
                    } else {
                        parsedBannerUi = null;
                    }

                    // Provider data is fetched whether or not a theme was parsed. The merge below
                    // uses it to fill gaps, or uses it alone when there is no theme.
                    BannerUiProperty vendorListAction = bannerDataProvider.getUiProperty();
                    BannerUiSettings bannerUiSettings = bannerDataParser.parseSettings();

                    BannerUiProperty mergedBannerUi;
                    if (parsedBannerUi == null) {
                        // Without a parsed theme, a non-empty linkColor from the settings
                        // overrides the text colour of both the policy and vendor links in the
                        // provider property. With no provider property, the result is null.
                        if ((bannerUiSettings == null ? null : bannerUiSettings.linkColor) == null || StringUtils.isNullOrEmpty(bannerUiSettings.linkColor)) {
                            mergedBannerUi = vendorListAction;
                        } else {
                            if (vendorListAction == null) {
                                mergedBannerUi = null;
                            } else {
                                LinkProperty policyLink = vendorListAction.policyLink;
                                TextProperty2 linkTextProperty = policyLink.linkTextProperty;
                                String linkColor = bannerUiSettings.linkColor;
                                linkTextProperty.textColor = linkColor;
                                policyLink.linkTextProperty = linkTextProperty;

                                vendorListAction.policyLink = policyLink;
                                LinkProperty vendorLink = vendorListAction.vendorLink;
                                LinkProperty linkProperty = vendorLink;
                                TextProperty2 linkTextProperty2 = vendorLink.linkTextProperty;
                                String str43 = bannerUiSettings.linkColor;
                                linkTextProperty2.textColor = str43;
                                linkProperty.linkTextProperty = linkTextProperty2;
                                vendorListAction.vendorLink = linkProperty;
                                mergedBannerUi = vendorListAction;
                            }
                        }
                    } else {
                        // With a theme, each part of the theme property is merged with its
                        // provider counterpart through PackageUtils. Merged strings are written
                        // only when non-empty, so an empty merge keeps the theme value.
                        if (vendorListAction != null) {
                            String backColor = PackageUtils.mergeString(parsedBannerUi.backgroundColor, vendorListAction.backgroundColor);
                            if (backColor != null && !StringUtils.isNullOrEmpty(backColor)) {
                                parsedBannerUi.backgroundColor = backColor;
                            }
                            TextProperty2 title1 = parsedBannerUi.title;
                            PackageUtils.mergeText(title1, vendorListAction.title);
                            parsedBannerUi.title = title1;
                            TextProperty2 description1 = parsedBannerUi.description;
                            PackageUtils.mergeText(description1, vendorListAction.description);
                            parsedBannerUi.description = description1;
                            TextProperty2 descThird = parsedBannerUi.descriptionThird;
                            PackageUtils.mergeText(descThird, vendorListAction.descriptionThird);
                            parsedBannerUi.descriptionThird = descThird;

                            TextProperty2 titleSecondary = parsedBannerUi.titleSecondary;
                            PackageUtils.mergeText(titleSecondary, vendorListAction.titleSecondary);
                            parsedBannerUi.titleSecondary = titleSecondary;
                            TextProperty2 descSecondary = parsedBannerUi.descriptionSecondary;
                            PackageUtils.mergeText(descSecondary, vendorListAction.descriptionSecondary);
                            parsedBannerUi.descriptionSecondary = descSecondary;
                            LinkProperty policyLink = PackageUtils.mergeLink(parsedBannerUi.policyLink, vendorListAction.policyLink, bannerUiSettings);
                            // After the merge, the provider's policy-link text and action
                            // description overwrite the merged link whenever they are non-empty.
                            LinkProperty linkProperty = vendorListAction.policyLink;
                            String linkText = linkProperty.linkTextProperty.text;
                            String actionDescription = linkProperty.actionDescription;
                            if (!StringUtils.isNullOrEmpty(linkText)) {
                                policyLink.linkTextProperty.text = linkText;
                            }
                            if (!StringUtils.isNullOrEmpty(actionDescription)) {
                                policyLink.actionDescription = actionDescription;
                            }
                            parsedBannerUi.policyLink = policyLink;

                            LinkProperty vendorLink2 = PackageUtils.mergeLink(parsedBannerUi.vendorLink, vendorListAction.vendorLink, bannerUiSettings);
                            // The provider's vendor-link text wins in the same way when it is
                            // non-empty.
                            if (!StringUtils.isNullOrEmpty(vendorListAction.vendorLink.linkTextProperty.text)) {
                                vendorLink2.linkTextProperty.text = vendorListAction.vendorLink.linkTextProperty.text;
                            }
                            parsedBannerUi.vendorLink = vendorLink2;
                            ButtonProperty acceptAllButton = parsedBannerUi.acceptAllButton;
                            PackageUtils.mergeButton(acceptAllButton, vendorListAction.acceptAllButton);
                            parsedBannerUi.acceptAllButton = acceptAllButton;
                            ButtonProperty rejectAllButton = parsedBannerUi.rejectAllButton;
                            PackageUtils.mergeButton(rejectAllButton, vendorListAction.rejectAllButton);
                            parsedBannerUi.rejectAllButton = rejectAllButton;
                            ButtonProperty showPreferencesButton = parsedBannerUi.showPreferencesButton;
                            PackageUtils.mergeButton(showPreferencesButton, vendorListAction.showPreferencesButton);
                            // The show-preferences colour is merged separately after mergeButton
                            // and written only when the result is non-empty.
                            String mergedColor = PackageUtils.mergeString(parsedBannerUi.showPreferencesButton.color, vendorListAction.showPreferencesButton.color);
                            if (mergedColor != null && !StringUtils.isNullOrEmpty(mergedColor)) {
                                showPreferencesButton.color = mergedColor;
                            }
                            parsedBannerUi.showPreferencesButton = showPreferencesButton;
                            UiThemeProvider closeButton = parsedBannerUi.closeButton;
                            PackageUtils.mergeCloseButton(closeButton, vendorListAction.closeButton);

                            parsedBannerUi.closeButton = closeButton;
                            LogoProperty logo = parsedBannerUi.logo;
                            PackageUtils.mergeLogo(logo, vendorListAction.logo);
                            parsedBannerUi.logo = logo;

                            mergedColor = PackageUtils.mergeString(parsedBannerUi.linkColor, vendorListAction.linkColor);
                            if (mergedColor != null && !StringUtils.isNullOrEmpty(mergedColor)) {
                                parsedBannerUi.linkColor = mergedColor;
                            }
                        }
                        mergedBannerUi = parsedBannerUi;
                    }

                    // With no property at all, a new BannerUiProperty receives the defaults and
                    // has showBanner set to false.
                    if (mergedBannerUi != null) {
                        PackageUtils.applyDefaults(fields, mergedBannerUi);
                    } else {
                        BannerUiProperty newBannerUi = new BannerUiProperty();
                        PackageUtils.applyDefaults(fields, newBannerUi);
                        newBannerUi.showBanner = false;
                        mergedBannerUi = newBannerUi;
                    }

                    // The settings are parsed again here, and this result is the one passed into
                    // BannerUiData.
                    BannerUiSettings bannerSettings = bannerDataParser.parseSettings();

                    // The title index becomes 0 only when isShowText holds and the text is
                    // non-empty; otherwise it is 8. This is the same 0/8 pair used for visibility
                    // in bindBannerUi.
                    boolean isShowTextTitle = mergedBannerUi.title.isShowText();
                    TextProperty2 titlePropertyVar = mergedBannerUi.title;
                    if (isShowTextTitle) {
                        String titleText = mergedBannerUi.title.text;
                        boolean titleTextIsNotEmpty = (titleText == null || titleText.length() == 0) ? false : true;
                        titlePropertyVar.index = (!titleTextIsNotEmpty) ? 8 : 0;
                    } else {
                        titlePropertyVar.index = 8;
                    }

                    TextProperty2 vendorLinkProperty = mergedBannerUi.vendorLink.linkTextProperty;
                    Intrinsics.checkNotNullExpressionValue(vendorLinkProperty, "otBannerUIProperty.vendo\u2026Property.linkTextProperty");

                    Application applicationVar = viewModel.getApplication();
                    // Both handles open the same preferences file. When OT_ENABLE_MULTI_PROFILE is
                    // set, an OtPreferences for the active profile id is built and used for the
                    // general-vendors check below.
                    SharedPreferences applicationPreference = applicationVar.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    SharedPreferences preferences = applicationVar.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);

                    SharedPreferences sharedPreferences = null;
                    boolean zEquals = AndroidUtils.getBooleanPref(Boolean.FALSE, preferences, "OT_ENABLE_MULTI_PROFILE", false);
                    if (zEquals) {
                        String string = applicationPreference.getString("OT_ACTIVE_PROFILE_ID", "");
                        sharedPreferences = new OtPreferences(applicationVar, applicationPreference, string);
                    }

                    boolean isVendorListAvailable = false;
                    // With IsIabEnabled, an empty vendor-link text is filled from
                    // BannerIABPartnersLink, and the link shows if the text is then non-empty.
                    // Otherwise it shows only if general vendors are configured and the text is
                    // already non-empty. For example, IAB off, vendors configured and an empty
                    // text give index 8.
                    if (bannerData.optBoolean("IsIabEnabled")) {
                        String vendorLinkText = vendorLinkProperty.text;
                        boolean vendorLinkEmpty = vendorLinkText == null || vendorLinkText.length() == 0;
                        if (vendorLinkEmpty) {
                            vendorLinkProperty.text = bannerData.optString("BannerIABPartnersLink");
                        }
                        String partnersLinkText = vendorLinkProperty.text;
                        boolean hasPartnersLink = (partnersLinkText == null || partnersLinkText.length() == 0) ? false : true;
                        isVendorListAvailable = hasPartnersLink;
                    } else if ((zEquals ? sharedPreferences : applicationPreference).getBoolean("OT_GENERAL_VENDORS_CONFIGURED", false)) {
                        String vendorLinkText2 = vendorLinkProperty.text;
                        boolean vendorLinkEmpty2 = vendorLinkText2 == null || vendorLinkText2.length() == 0;
                        isVendorListAvailable = !vendorLinkEmpty2;
                    }
                    vendorLinkProperty.index = !isVendorListAvailable ? 8 : 0;

                    TextProperty2 policyLinkText = mergedBannerUi.policyLink.linkTextProperty;
                    String actionDescriptionText = policyLinkText.text;
                    // An empty policy-link text or url falls back to BannerLinkText or BannerLink.
                    // optString returns "" for an absent key, so either may stay empty.
                    if (actionDescriptionText == null || actionDescriptionText.length() == 0) {
                        mergedBannerUi.policyLink.linkTextProperty.text = bannerData.optString("BannerLinkText");
                    }
                    String str = mergedBannerUi.policyLink.url;
                    if (str == null || str.length() == 0) {
                        mergedBannerUi.policyLink.url = bannerData.optString("BannerLink");
                    }

                    mergedBannerUi.vendorLink.linkTextProperty = vendorLinkProperty;
                    // These three labels are overwritten from the JSON unconditionally, unlike the
                    // link fields above, which only fill gaps.
                    mergedBannerUi.closeButton.configHelper = bannerData.optString("BannerCloseButtonText");
                    mergedBannerUi.logo.ariaLabel = bannerData.optString("BannerLogoAriaLabel");
                    mergedBannerUi.policyLink.ariaLabel = bannerData.optString("PCPrivacyLinkActionAriaLabel");
                    // The BannerUiData arguments are positional, so their order must match its
                    // constructor; mergedBannerUi and bannerSettings come last.
                    viewModel.bannerState.setBannerUiData(new BannerUiData(OptionalText.get(bannerData, "AlertMoreInfoText", null, 2), OptionalText.getValue(bannerData, "AlertAllowCookiesText"),
                            OptionalText.getBoolean(bannerData, "BannerShowRejectAllButton", false, 2), OptionalText.get(bannerData, "BannerRejectAllButtonText", null, 2),
                            OptionalText.getBoolean(bannerData, "BannerSettingsButtonDisplayLink", false, 2), OptionalText.getValue(bannerData, "BannerMPButtonColor"), OptionalText.getValue(bannerData, "BannerMPButtonTextColor"),
                            OptionalText.getValue(bannerData, "TextColor"), OptionalText.getValue(bannerData, "ButtonColor"), OptionalText.getValue(bannerData, "ButtonTextColor"),
                            OptionalText.getValue(bannerData, "BackgroundColor"), OptionalText.getValue(bannerData, "BannerLinksTextColor"),
                            OptionalText.getBoolean(bannerData, "ShowBannerAcceptButton", false, 2), OptionalText.getBoolean(bannerData, "ShowBannerCookieSettings", false, 2),
                            OptionalText.get(bannerData, "BannerAdditionalDescPlacement", null, 2),
                            OptionalText.getBoolean(bannerData, "IsIabEnabled", false, 2), OptionalText.getValue(bannerData, "IabType"),
                            OptionalText.get(bannerData, "BannerDPDTitle", null, 2), OptionalText.get(bannerData, "BannerDPDDescription", null, 2),
                            mergedBannerUi, bannerSettings));
                }

                // If the banner is not available, dismiss the fragment.
                if (!bannerAvailable) {
                    dismiss();
                }

                // Define the behavior when the banner state changes.
                viewModel.bannerLiveData.observe(getViewLifecycleOwner(), new BannerStateObserver(this, 0));
            }

            // These children are created on every view creation, even when the banner check fails,
            // and they replace any created earlier by onFragmentAction.
            PreferenceCenterFragment fragmentPc = PreferenceCenterFragment.newInstance("OT_PC", otPublishersSdk, otConfiguration);
            fragmentPc.listener = this;
            fragmentPc.repository = getViewModel().repository;
            preferenceCenterFragment = fragmentPc;

            VendorListFragment vendorListFragment22 = VendorListFragment.Companion.newInstance("OT_VENDOR_LIST", otPublishersSdk, otConfiguration);
            vendorListFragment22.listener = this;
            vendorListFragment22.setRepository(getViewModel().repository);
            this.vendorListFragment = vendorListFragment22;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so the throw keyword here only completes the statement.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, consent events dispatched by this fragment pass null as the target.
        otPublishersSdk = null;
    }

    /**
     * Shows the stored preference centre through the activity's fragment manager under the tag
     * OT_PC, unless it is already added or there is no activity. It then dispatches a UiEvent
     * built with 5 whose reason is an OTUIDisplayReason made from 210 and its response message.
     */
    public final void showPreferenceCenter() {
        PreferenceCenterFragment preferenceCenterFragment2 = preferenceCenterFragment;
        if (preferenceCenterFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceCenterFragment");
            throw null;
        }

        if (preferenceCenterFragment2.isAdded() || getActivity() == null) {
            return;
        }

        preferenceCenterFragment2 = preferenceCenterFragment;
        if (preferenceCenterFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceCenterFragment");
            throw null;
        }
        preferenceCenterFragment2.show(requireActivity().getSupportFragmentManager(), "OT_PC");
        OTUIDisplayReason oTUIDisplayReason = new OTUIDisplayReason(210, OTUIDisplayReason.getResponseMessage(210));
        UiEvent uiEvent = new UiEvent(5);
        uiEvent.reason = oTUIDisplayReason;
        uiUtils.dispatchEvent(uiEvent, otPublishersSdk);
    }

    /**
     * Saves the action only when withConsent is true, but always dispatches the event built with 2
     * and then calls notifyConsentAction. The order is therefore save, event 2, labelled event 17,
     * dismiss.
     */
    public final void submitConsent(boolean withConsent, String actionType) {
        if (withConsent) {
            getViewModel().saveConsentAction(actionType);
        }

        UiEvent allowAllAction = new UiEvent(2);
        uiUtils.dispatchEvent(allowAllAction, otPublishersSdk);

        notifyConsentAction(actionType);
    }

    /**
     * Keeps the dialog created by the superclass and attaches a DialogShowListener that receives
     * this fragment.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener(this, 0));
        return dialog;
    }

    /**
     * Inflates fragment_ot_banner through uiUtils using the required context; the binding is built
     * later from this view by the delegate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflateView = uiUtils.inflateView(
                requireContext(),
                inflater,
                container,
                R.layout.fragment_ot_banner
        );

        Intrinsics.checkNotNullExpressionValue(viewInflateView, "uiUtils.getOTView(requir\u2026ayout.fragment_ot_banner)");
        return viewInflateView;
    }

    // Rethrows any throwable unchanged, including checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast performs no check and cannot fail.
        throw (T) thrown;
    }

    public static final class Companion {}
}
