/*
 * Handles a click by running one branch chosen by caseIndex, with capturedObject cast to the type
 * that branch expects. The branches cover vendor consent toggling and confirmation with UI event
 * dispatch, dismissing sheets and dialogs, going back, showing or hiding the zoomed-image footer
 * and container with slide animations, and refreshing a list. Other branches ask for notification
 * permission or open notification settings, open links, apply or clear trading-post filters, and
 * send a report email. Index and object are fixed at construction, so they must match: a
 * mismatched object fails with a ClassCastException on the first click.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.tallatia.editorial.NightModeSettingActivity;
import com.tallatia.editorial.ZoomedImageActivity;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel;
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity;
import com.zensatix.editorial.R;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ViewClickListener2 implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Values 0 to 15 each have their own branch, and every
     * other value falls to the default, which expects a web fragment.
     */
    public final int caseIndex;
    /**
     * Target of the chosen branch. Its runtime type must match the cast in that branch, or the
     * click throws a ClassCastException.
     */
    public final Object capturedObject;

    public ViewClickListener2(Object obj, int index) {
        this.caseIndex = index;
        this.capturedObject = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                // Case 0 writes the vendor's consent to the view model first, then runs the row's
                // checked or unchecked handler, and then sends a type-15 event that reports the
                // same checkbox state.
                VendorItemHolder holder = (VendorItemHolder) this.capturedObject;
                holder.viewModel.updateVendorConsent("general", holder.vendorId, holder.consentCheckBox.isChecked());
                if (holder.consentCheckBox.isChecked()) {
                    holder.onConsentChecked(holder.consentCheckBox);
                } else {
                    holder.onConsentUnchecked(holder.consentCheckBox);
                }
                // The event identifies the vendor by the VendorCustomId field of its JSON and
                // encodes consent as 1 when checked and 0 when not.
                String optString = holder.vendorJson.optString("VendorCustomId");
                UiEvent vendorEvent = new UiEvent(15);
                vendorEvent.vendorId = optString;
                vendorEvent.consent = holder.consentCheckBox.isChecked() ? 1 : 0;
                vendorEvent.description = "general";
                // With no listener the event is not delivered anywhere and only an error is
                // logged; the consent change written above still stands.
                UiEventListener uiEventListener = holder.listener;
                if (uiEventListener != null) {
                    uiEventListener.handleEvent(vendorEvent);
                    return;
                } else {
                    OTLogger.a(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    return;
                }
            case 1:
                com.google.android.material.bottomsheet.b dialog = (VendorSheetFragment) this.capturedObject;
                int flag = VendorSheetFragment.FLAG;
                dialog.dismiss();
                return;
            case 2:
                final VendorListFragment vendorListFragment = (VendorListFragment) this.capturedObject;
                VendorListFragment.VendorListCompanion companion = VendorListFragment.COMPANION;
                u72.g(vendorListFragment, "this$0");
                // requireNonNull makes a missing consent manager fail at once with a
                // NullPointerException. A missing SDK only skips saving, and the events and
                // dismissal below still happen.
                ConsentManager consentManager = vendorListFragment.getConsentManager();
                Objects.requireNonNull(consentManager);
                OTPublishersHeadlessSDK sdk = consentManager.sdk;
                if (sdk != null) {
                    sdk.saveConsent("VendorList - Confirm");
                }
                // Two events go out in a fixed order through the fragment's dispatcher, both
                // tagged with the fragment's source: type 14 first, then type 17 labelled with the
                // same text passed to saveConsent.
                vendorListFragment.dispatcher.sendEvent(new UiEvent(14), vendorListFragment.source);
                final UiEvent confirmEvent = new UiEvent(17);
                confirmEvent.label = "VendorList - Confirm";
                vendorListFragment.dispatcher.sendEvent(confirmEvent, vendorListFragment.source);
                // Closing with result 1 comes last, so the consent is saved and both events are
                // sent before the fragment goes away.
                vendorListFragment.dismissWithResult(1);
                return;
            case 3:
                VendorDetailFragment vendorDetailFragment = (VendorDetailFragment) this.capturedObject;
                int flag2 = VendorDetailFragment.FLAG;
                Objects.requireNonNull(vendorDetailFragment);
                // Case 3 reports the vendor detail consent as a type-16 event, with 1 for checked
                // and 0 for unchecked. As in case 0, a null listener only logs an error.
                UiEvent detailEvent = new UiEvent(16);
                detailEvent.vendorId = vendorDetailFragment.vendorId;
                detailEvent.consent = vendorDetailFragment.consentCheckBox.isChecked() ? 1 : 0;
                UiEventListener uiEventListener2 = vendorDetailFragment.listener;
                if (uiEventListener2 != null) {
                    uiEventListener2.handleEvent(detailEvent);
                    return;
                } else {
                    OTLogger.a(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    return;
                }
            case 4:
                SettingsFragment settingsFragment = (SettingsFragment) this.capturedObject;
                SettingsFragment.SettingsCompanion companion2 = SettingsFragment.COMPANION;
                u72.g(settingsFragment, "this$0");
                settingsFragment.reloadSettings();
                return;
            case 5:
                NightModeSettingActivity nightModeSettingActivity = (NightModeSettingActivity) this.capturedObject;
                int unset = NightModeSettingActivity.UNSET;
                u72.g(nightModeSettingActivity, "this$0");
                nightModeSettingActivity.onBackPressed();
                return;
            case 6:
                final ZoomedImageActivity zoomedImageActivity = (ZoomedImageActivity) this.capturedObject;
                int none = ZoomedImageActivity.PhotoViewHolder.NONE;
                u72.g(zoomedImageActivity, "this$0");
                // transitionDone records whether the footer and container are on screen. When it
                // is true this click slides them out and clears the flag; the other branch slides
                // them back and sets it.
                if (zoomedImageActivity.transitionDone) {
                    PageLayoutBinding pageLayoutBinding = zoomedImageActivity.binding;
                    // The binding is re-read and null-checked before every use. If it is null at
                    // any point, the click ends with an exception instead of animating.
                    if (pageLayoutBinding == null) {
                        u72.p("binding");
                        throw null;
                    }
                    // The footer moves up by its own height and the container moves down by its
                    // own height. For a footer 120 px tall the animation runs from 0 to -120 over
                    // 150 ms, and fillAfter keeps it at -120 once it finishes.
                    float height = -(float) pageLayoutBinding.footerContainer.getHeight();
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, height);
                    translateAnimation.setFillAfter(true);
                    translateAnimation.setDuration(150L);
                    PageLayoutBinding pageLayoutBinding2 = zoomedImageActivity.binding;
                    if (pageLayoutBinding2 == null) {
                        u72.p("binding");
                        throw null;
                    }
                    float height2 = pageLayoutBinding2.container.getHeight();
                    TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, height2);
                    translateAnimation2.setFillAfter(true);
                    translateAnimation2.setDuration(150L);
                    PageLayoutBinding pageLayoutBinding3 = zoomedImageActivity.binding;
                    if (pageLayoutBinding3 == null) {
                        u72.p("binding");
                        throw null;
                    }
                    // Each view's visibility is set before its animation starts. Hiding uses
                    // INVISIBLE (4), so the views keep their layout space.
                    pageLayoutBinding3.footerContainer.setVisibility(4);
                    PageLayoutBinding pageLayoutBinding4 = zoomedImageActivity.binding;
                    if (pageLayoutBinding4 == null) {
                        u72.p("binding");
                        throw null;
                    }
                    pageLayoutBinding4.footerContainer.startAnimation(translateAnimation);
                    PageLayoutBinding pageLayoutBinding5 = zoomedImageActivity.binding;
                    if (pageLayoutBinding5 == null) {
                        u72.p("binding");
                        throw null;
                    }
                    pageLayoutBinding5.container.setVisibility(4);
                    PageLayoutBinding pageLayoutBinding6 = zoomedImageActivity.binding;
                    if (pageLayoutBinding6 == null) {
                        u72.p("binding");
                        throw null;
                    }
                    pageLayoutBinding6.container.startAnimation(translateAnimation2);
                    // The flag flips only after both animations have started, so the next click
                    // takes the opposite branch.
                    zoomedImageActivity.transitionDone = false;
                    return;
                } else {
                    PageLayoutBinding pageLayoutBinding7 = zoomedImageActivity.binding;
                    if (pageLayoutBinding7 == null) {
                        u72.p("binding");
                        throw null;
                    }
                    // Showing reverses the hide: the footer starts one height above its place and
                    // the container one height below, and both end at offset 0. For example, a 300
                    // px container animates from 300 to 0.
                    float height3 = -(float) pageLayoutBinding7.footerContainer.getHeight();
                    TranslateAnimation translateAnimation3 = new TranslateAnimation(0.0f, 0.0f, height3, 0.0f);
                    translateAnimation3.setFillAfter(true);
                    translateAnimation3.setDuration(150L);
                    PageLayoutBinding pageLayoutBinding8 = zoomedImageActivity.binding;
                    if (pageLayoutBinding8 == null) {
                        u72.p("binding");
                        throw null;
                    }
                    float height4 = pageLayoutBinding8.container.getHeight();
                    TranslateAnimation translateAnimation4 = new TranslateAnimation(0.0f, 0.0f, height4, 0.0f);
                    translateAnimation4.setFillAfter(true);
                    translateAnimation4.setDuration(150L);
                    PageLayoutBinding pageLayoutBinding9 = zoomedImageActivity.binding;
                    if (pageLayoutBinding9 == null) {
                        u72.p("binding");
                        throw null;
                    }
                    // VISIBLE (0) is set before each slide-in starts, so the views appear as they
                    // move into place.
                    pageLayoutBinding9.footerContainer.setVisibility(0);
                    PageLayoutBinding pageLayoutBinding10 = zoomedImageActivity.binding;
                    if (pageLayoutBinding10 == null) {
                        u72.p("binding");
                        throw null;
                    }
                    pageLayoutBinding10.footerContainer.startAnimation(translateAnimation3);
                    PageLayoutBinding pageLayoutBinding11 = zoomedImageActivity.binding;
                    if (pageLayoutBinding11 == null) {
                        u72.p("binding");
                        throw null;
                    }
                    pageLayoutBinding11.container.setVisibility(0);
                    PageLayoutBinding pageLayoutBinding12 = zoomedImageActivity.binding;
                    if (pageLayoutBinding12 == null) {
                        u72.p("binding");
                        throw null;
                    }
                    pageLayoutBinding12.container.startAnimation(translateAnimation4);
                    zoomedImageActivity.transitionDone = true;
                    return;
                }
            case 7:
                GenericListFragment genericListFragment = (GenericListFragment) this.capturedObject;
                u72.g(genericListFragment, "this$0");
                // Case 7 asks the list adapter to reload its data.
                genericListFragment.getAdapter().refresh();
                return;
            case 8:
                NotificationPermissionFragment notificationPermissionFragment = (NotificationPermissionFragment) this.capturedObject;
                int requestCode = NotificationPermissionFragment.REQUEST_CODE;
                u72.g(notificationPermissionFragment, "this$0");
                // Case 8 does nothing when the fragment is not attached to an activity.
                Activity activity = notificationPermissionFragment.getActivity();
                if (activity != null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API level 33 is where posting notifications became a runtime permission, so
                    // a request is only possible there. Older releases get the settings screen
                    // instead.
                    if (sdkInt >= 33) {
                        final PreferenceStore preferenceStore = notificationPermissionFragment.permissionHelper;
                        if (preferenceStore == null) {
                            u72.p("permissionHelper");
                            throw null;
                        }
                        // The callback is installed before any check, so each outcome below can
                        // report through it.
                        preferenceStore.stateListener = new NotificationPermissionFragment.PermissionCallback(notificationPermissionFragment);
                        // Any check result other than -1 counts as granted and reports TRUE at
                        // once, without prompting.
                        if (wc0.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != -1) {
                            en1 function1 = preferenceStore.stateListener;
                            if (function1 != null) {
                                function1.invoke(Boolean.TRUE);
                                return;
                            } else {
                                u72.p("isAcceptedPermissionCallBack");
                                throw null;
                            }
                        } else if (sdkInt < 33 || preferenceStore.prefs.getBoolean("notification_dialog_showed", false)) {
                            en1 function12 = preferenceStore.stateListener;
                            if (function12 != null) {
                                function12.invoke(Boolean.TRUE);
                                return;
                            } else {
                                u72.p("isAcceptedPermissionCallBack");
                                throw null;
                            }
                        } else {
                            // Otherwise the stored launcher requests POST_NOTIFICATIONS. A missing
                            // launcher or callback ends in an exception rather than doing nothing.
                            g3<String> activityResultLauncher = preferenceStore.pendingKeys;
                            if (activityResultLauncher != null) {
                                activityResultLauncher.a("android.permission.POST_NOTIFICATIONS", null);
                                return;
                            } else {
                                u72.p("requestPermissionLauncher");
                                throw null;
                            }
                        }
                    } else {
                        // Below level 33 the app's notification settings open. The package is
                        // passed under app_package, together with app_uid, and again under the
                        // android.provider extra key.
                        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", activity.getPackageName());
                        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                        notificationPermissionFragment.startActivity(intent);
                        return;
                    }
                } else {
                    return;
                }
            case 9:
                ReferralAppRowView referralAppRowView = (ReferralAppRowView) this.capturedObject;
                int initialValue = ReferralAppRowView.INITIAL_VALUE;
                u72.g(referralAppRowView, "this$0");
                // Case 9 opens the row app's download link in the in-app browser activity, passing
                // it as ARG_URL and starting it from the view's context.
                String appDownloadLink = referralAppRowView.getApp().getAppDownloadLink();
                u72.f(appDownloadLink, "app.appDownloadLink");
                Context context = referralAppRowView.getContext();
                Intent intent2 = new Intent(context, ZensatixInAppBrowserActivity.class);
                intent2.putExtra("ARG_URL", appDownloadLink);
                referralAppRowView.getContext().startActivity(intent2);
                return;
            case 10:
                // Case 10 only dismisses the topics sheet.
                com.google.android.material.bottomsheet.b dialog2 = (YourfeedTopicsFragment) this.capturedObject;
                int flag3 = YourfeedTopicsFragment.FLAG;
                u72.g(dialog2, "this$0");
                dialog2.dismiss();
                return;
            case 11:
                Fragment fragment = (TradingPostByBrandFragment) this.capturedObject;
                int defaultIndex = TradingPostByBrandFragment.DEFAULT_INDEX;
                u72.g(fragment, "this$0");
                // Cases 11 and 13 go back through the hosting activity and do nothing when the
                // fragment is detached.
                ComponentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                    return;
                }
                return;
            case 12:
                TradingPostRefineDialog tradingPostRefineDialog = (TradingPostRefineDialog) this.capturedObject;
                int initialState = TradingPostRefineDialog.INITIAL_STATE;
                u72.g(tradingPostRefineDialog, "this$0");
                // Case 12 first decides whether any filter is set. A key counts when one of its
                // options is selected and has a non-empty type value, and dates count when any
                // stored value is non-empty.
                TradingPostRefineViewModel viewModel = tradingPostRefineDialog.getViewModel();
                Map<String, LinkedList<TempFilterOption>> optionsByKey = viewModel.optionsByKey;
                ArrayList<Object> checkResults = new ArrayList<>(optionsByKey.size());
                Iterator<Map.Entry<String, LinkedList<TempFilterOption>>> it = optionsByKey.entrySet().iterator();
                boolean hasSelection;
                // The loop stops at the first key with a selection and sets hasSelection to true.
                // The dates are checked only when no key has a selection, so with every option
                // unselected and one non-empty date value the result is still true.
                while (true) {
                    if (it.hasNext()) {
                        boolean anySelected = false;
                        for (TempFilterOption tempFilterOption : it.next().getValue()) {
                            if (tempFilterOption.isSelected) {
                                String typeValue = tempFilterOption.option.getTypeValue();
                                if (typeValue != null && typeValue.length() != 0) {
                                    anySelected = true;
                                    break;
                                }
                            }
                        }
                        if (!anySelected) {
                            // A key without a selection only adds a placeholder to checkResults,
                            // and the loop moves to the next key.
                            checkResults.add(EmptyResult.INSTANCE);
                            continue;
                        }
                    } else {
                        Map<String, String> dateSelections = viewModel.dateSelections;
                        new ArrayList<>(dateSelections.size());
                        Iterator<Map.Entry<String, String>> it2 = dateSelections.entrySet().iterator();
                        // Any non-empty date selection counts as a selection
                        hasSelection = false;
                        while (it2.hasNext()) {
                            if (it2.next().getValue().length() != 0) {
                                hasSelection = true;
                                break;
                            }
                        }
                        break;
                    }
                    hasSelection = true;
                    break;
                }
                // With nothing selected the view model is left untouched and the dialog just
                // closes.
                if (hasSelection) {
                    TradingPostRefineViewModel viewModel2 = tradingPostRefineDialog.getViewModel();
                    // isDefault is cleared before the new selections are published.
                    viewModel2.isDefault = false;
                    LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                    Map<String, LinkedList<TempFilterOption>> map2 = viewModel2.optionsByKey;
                    ArrayList<Object> arrayList3 = new ArrayList<>(map2.size());
                    for (Map.Entry<String, LinkedList<TempFilterOption>> entry : map2.entrySet()) {
                        // Each group is stored under the type key of its first option, not under
                        // its map key. An empty option list makes getFirst throw
                        // NoSuchElementException, and when two groups share a type key only the
                        // later one is kept.
                        String typeKey = entry.getValue().getFirst().option.getTypeKey();
                        ArrayList<TempFilterOption> selectedOptions = new ArrayList<>();
                        // Only selected options with a non-empty type value are kept, in list
                        // order.
                        for (TempFilterOption tempFilterOption : entry.getValue()) {
                            if (tempFilterOption.isSelected) {
                                String typeValue = tempFilterOption.option.getTypeValue();
                                if (typeValue != null && typeValue.length() != 0) {
                                    selectedOptions.add(tempFilterOption);
                                }
                            }
                        }
                        ArrayList<String> typeValues = new ArrayList<>();
                        for (TempFilterOption tempFilterOption : selectedOptions) {
                            String typeValue = tempFilterOption.option.getTypeValue();
                            if (typeValue != null) {
                                typeValues.add(typeValue);
                            }
                        }
                        linkedHashMap.put(typeKey, typeValues);
                        arrayList3.add(EmptyResult.INSTANCE);
                    }
                    String.valueOf(viewModel2.dateSelections);
                    Map<String, String> dateSelections2 = viewModel2.dateSelections;
                    ArrayList<Object> arrayList6 = new ArrayList<>(dateSelections2.size());
                    for (Map.Entry<String, String> entry : dateSelections2.entrySet()) {
                        // Date entries are added after the option groups, under their own keys, so
                        // a date key equal to a type key replaces that group. Each value goes
                        // through ApiHolder.v and must come back as a Collection for the cast in
                        // the filter below.
                        linkedHashMap.put(entry.getKey(), ApiHolder.v(entry.getValue()));
                        arrayList6.add(EmptyResult.INSTANCE);
                    }
                    MutableLiveData<Map<String, List<String>>> mutableLiveData = viewModel2.selectionsLiveData;
                    // Drop keys without any selected value
                    Map filteredSelections = new LinkedHashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        if (!((Collection) entry.getValue()).isEmpty()) {
                            filteredSelections.put(entry.getKey(), entry.getValue());
                        }
                    }
                    // For example, brand mapped to [x], size mapped to [] and no dates publish
                    // only brand mapped to [x], in insertion order.
                    mutableLiveData.j(filteredSelections);
                }
                // The dialog closes whether or not selections were published.
                tradingPostRefineDialog.dismiss();
                return;
            case 13:
                Fragment fragment2 = (TradingPostFragment) this.capturedObject;
                int defaultViewType = TradingPostFragment.DEFAULT_VIEW_TYPE;
                u72.g(fragment2, "this$0");
                ComponentActivity activity3 = fragment2.getActivity();
                if (activity3 != null) {
                    activity3.onBackPressed();
                    return;
                }
                return;
            case 14:
                TradingPostProductsFragment tradingPostProductsFragment = (TradingPostProductsFragment) this.capturedObject;
                int productViewType = TradingPostProductsFragment.PRODUCT_VIEW_TYPE;
                u72.g(tradingPostProductsFragment, "this$0");
                // Case 14 resets the filters and then passes null to the selections LiveData in
                // place of any earlier map.
                TradingPostRefineViewModel tradingPostRefineViewModel = (TradingPostRefineViewModel) tradingPostProductsFragment.refineViewModel.getValue();
                tradingPostRefineViewModel.resetFilters();
                tradingPostRefineViewModel.selectionsLiveData.j(null);
                return;
            case 15:
                TradingPostReportDialog tradingPostReportDialog = (TradingPostReportDialog) this.capturedObject;
                int defaultValue = TradingPostReportDialog.defaultValue;
                u72.g(tradingPostReportDialog, "this$0");
                // Case 15 passes the localized drop_addition_info text to the dialog's email
                // sender.
                String string2 = tradingPostReportDialog.getResources().getString(R.string.drop_addition_info);
                u72.f(string2, "resources.getString(R.string.drop_addition_info)");
                tradingPostReportDialog.sendEmail(string2);
                return;
            default:
                com.tallatia.editorial.utils.WebFragment webFragment = (com.tallatia.editorial.utils.WebFragment) this.capturedObject;
                int flag4 = com.tallatia.editorial.utils.WebFragment.FLAG;
                u72.g(webFragment, "this$0");
                // The default branch opens the web fragment's current URL through ContentRouter,
                // with a new BrowserParams and null as the third argument.
                BrowserParams browserParams = new BrowserParams();
                browserParams.url = webFragment.getUrl();
                ContentRouter.open(webFragment, browserParams, null);
                return;
        }
    }
}
