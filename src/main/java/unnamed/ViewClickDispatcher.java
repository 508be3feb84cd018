/*
 * Routes clicks from many screens through a single View.OnClickListener, choosing one screen
 * action by an integer id fixed when the listener is built. The constructor stores the id and a
 * target object; onClick switches on the id, casts the target to the type that branch expects and
 * calls into it. Each branch reads and changes state only on its own target or on process-wide
 * singletons such as the event subjects, the messaging client and shared preferences. Any id
 * without its own case, 9 among them, runs the default branch, so the id and the target's type
 * must be chosen together.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.tallatia.editorial.AppEventBus;
import com.tallatia.editorial.HypenetActivity;
import com.tallatia.editorial.ZoomedImageActivity;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.tradingPost.TradingPostDropsFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostEvents;
import com.tallatia.editorial.pages.tradingPost.TradingPostSearchScreen;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel;
import com.tallatia.editorial.utils.RegionListActivity;
import com.tallatia.editorial.utils.WebFragment;
import com.tallatia.editorial.viewmodel.NewsFeedViewModel;
import com.zensatix.editorial.R;
import com.zensatix.sdk.api.model.hbeditorial.Size;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData;
import com.zensatix.sdk.clients.ZensatixClient;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

/**
 * Shared click listener; {@code actionId} selects which screen action runs on {@code target}.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; it is final, so one instance always performs the same
     * action.
     */
    public final int actionId;
    /**
     * Cast in onClick to the type the chosen branch needs; a target of any other type makes that
     * cast throw ClassCastException on the first click.
     */
    public final Object target;

    public ViewClickDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Each branch checks its target and then either exits quietly when a needed piece is absent or
     * throws when a required property was never set.
     */
    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0 : {
                // When the property helper returns instead of throwing, the following throw null
                // raises a NullPointerException, so no branch below ever goes on with an unset
                // property.
                ConsentViewModel this$0 = (ConsentViewModel) target;
                NullChecks.checkParameterNotNull(this$0, "this$0");
                Fragment fragment = this$0.filterFragment;
                if (fragment == null) {
                    NullChecks.throwUninitializedProperty("otSdkListFilterFragment");
                    throw null;
                }
                // Checking isAdded keeps a second tap from showing the same filter dialog again
                // while it is already attached.
                if (!fragment.isAdded()) {
                    SdkListFilterFragment filterFragment = this$0.filterFragment;
                    if (filterFragment == null) {
                        NullChecks.throwUninitializedProperty("otSdkListFilterFragment");
                        throw null;
                    }
                    filterFragment.show(this$0.requireActivity().getSupportFragmentManager(), "OT_SDK_FILTER");
                }
                break;
            }
            case 1 : {
                VendorListFragment this$02 = (VendorListFragment) target;
                NullChecks.checkParameterNotNull(this$02, "this$0");
                // The event 13 carrying the vendor id is sent before handleAction(3), so listeners
                // get it while the fragment is still in its state from before the action.
                this$02.eventDispatcher.dispatch(new UiEvent(13), this$02.vendorId);
                this$02.handleAction(3);
                break;
            }
            case 2 : {
                VendorDetailFragment this$03 = (VendorDetailFragment) target;
                Objects.requireNonNull(this$03);
                // A single event 15 is sent twice: first with no description, then again after
                // description is set to "iab". Because it is the same object, a listener that
                // keeps the reference from the first call will see "iab" once the second call has
                // run.
                UiEvent uiEvent = new UiEvent(15);
                uiEvent.vendorId = this$03.vendorId;
                // Consent is encoded as 1 when the box is checked and 0 when it is not.
                uiEvent.consent = this$03.consentCheckBox.isChecked() ? 1 : 0;
                UiEventListener listener = this$03.listener;
                if (listener != null) {
                    listener.onEvent(uiEvent);
                } else {
                    // With no listener set, the event is only logged at level 6, and that happens
                    // once for each of the two sends.
                    OTLogger.a(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                uiEvent.description = "iab";
                UiEventListener listener2 = this$03.listener;
                if (listener2 != null) {
                    listener2.onEvent(uiEvent);
                } else {
                    OTLogger.a(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                break;
            }
            case 3 : {
                TopBarElevationListener this$04 = (TopBarElevationListener) target;
                NullChecks.checkParameterNotNull(this$04, "this$0");
                // Calls X() on this fragment's child fragment manager.
                this$04.getChildFragmentManager().X();
                break;
            }
            case 4 : {
                CancelableDialog this$05 = (CancelableDialog) target;
                NullChecks.checkParameterNotNull(this$05, "this$0");
                this$05.cancel();
                break;
            }
            case 5 : {
                HypenetActivity this$06 = (HypenetActivity) target;
                NullChecks.checkParameterNotNull(this$06, "this$0");
                HypenetActivity.setMenuVisible(this$06, false, 1);
                // The overlay is set to GONE (8) before the fade starts; fillAfter holds alpha at
                // 0 once the 150 ms animation ends, and the listener is handed the activity for
                // when the animation finishes.
                this$06.getBinding().overlayView.setVisibility(8);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setDuration(150L);
                alphaAnimation.setAnimationListener(new HideTextAnimationListener(this$06));
                this$06.getBinding().overlayView.startAnimation(alphaAnimation);
                break;
            }
            case 6 : {
                ZoomedImageActivity this$07 = (ZoomedImageActivity) target;
                NullChecks.checkParameterNotNull(this$07, "this$0");
                PageLayoutBinding pageLayoutBinding = this$07.binding;
                if (pageLayoutBinding == null) {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                // Sharing runs only while the footer is not INVISIBLE (4), so a tap while the
                // footer is hidden does nothing.
                if (pageLayoutBinding.footerContainer.getVisibility() != 4) {
                    final int pageIndex = this$07.pageIndex;
                    final File externalFilesDir = this$07.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    // The millisecond timestamp gives each tap its own file name, for example
                    // share_image12345.png, inside the app's Pictures directory.
                    final File photoFile = new File(externalFilesDir, "share_image" + System.currentTimeMillis() + ".png");
                    String sourceUrl;
                    Size largeSize = this$07.media.get(pageIndex).getMediumDetail().getSizes().getLargeSize();
                    // When the large size or its URL is null, Glide is given an empty string to
                    // load.
                    if (largeSize == null || (sourceUrl = largeSize.getSourceUrl()) == null) {
                        sourceUrl = "";
                    }
                    GlideRequest glideRequest = com.bumptech.glide.Glide.b(this$07).a_10.e(this$07).g().load(sourceUrl);
                    // The image goes into a FileSaveTarget for photoFile, with the direct executor
                    // passed in.
                    glideRequest.into(new FileSaveTarget(photoFile), null, glideRequest, GlideExecutors.DIRECT_EXECUTOR);
                    NullChecks.checkExpressionNotNull(photoFile.getPath(), "photoFile.path");
                    try {
                        // FileProvider turns the file into a content URI under the app's provider
                        // authority; an IllegalArgumentException, thrown when the path is outside
                        // the provider's configured roots, leaves shareUri null.
                        Uri uriForFile = FileProvider.a(this$07, "com.zensatix.editorial.provider", 0).a(photoFile);
                        this$07.shareUri = uriForFile;
                    } catch (IllegalArgumentException unused) {
                        this$07.shareUri = null;
                    }
                    // A null URI shows an error dialog; otherwise the title, link, id and post
                    // type are read from the launching intent's extras and passed on to be shared
                    // with the URI.
                    if (this$07.shareUri == null) {
                        CustomDialogBuilder dialog = new CustomDialogBuilder(this$07);
                        dialog.onPositiveListener = new ImageErrorCallback(this$07);
                        dialog.showDialog("", "Error loading image");
                    } else {
                        Intent intent = this$07.getIntent();
                        // With no launching intent, nothing is shared and no error is shown.
                        if (intent != null) {
                            ContentRouter.shareArticle(this$07, intent.getStringExtra("arg_article_title"), intent.getStringExtra("arg_article_link"), this$07.shareUri, intent.getStringExtra("arg_article_id"), intent.getStringExtra("arg_post_type"), null, null, 96);
                        }
                    }
                }
                break;
            }
            case 7 : {
                ArticleActivity this$08 = (ArticleActivity) target;
                NullChecks.checkParameterNotNull(this$08, "this$0");
                this$08.toggleBookmark();
                break;
            }
            case 8 : {
                BookmarkedArticlesFragment this$09 = (BookmarkedArticlesFragment) target;
                NullChecks.checkParameterNotNull(this$09, "this$0");
                // Login is requested only while the fragment has a context, so a click after
                // detaching is ignored.
                if (this$09.getContext() != null) {
                    this$09.getLoginManager().requestLogin(this$09);
                }
                break;
            }
            case 10 : {
                WhereToBuyFragment this$010 = (WhereToBuyFragment) target;
                NullChecks.checkParameterNotNull(this$010, "this$0");
                // Calls X() on the parent's child fragment manager; without a parent fragment the
                // click has no effect.
                Fragment parentFragment = this$010.getParentFragment();
                if (parentFragment != null) {
                    FragmentManager parentFM = parentFragment.getChildFragmentManager();
                    if (parentFM != null) {
                        parentFM.X();
                    }
                }
                break;
            }
            case 11 : {
                NewsFeedFragment2 this$011 = (NewsFeedFragment2) target;
                NullChecks.checkParameterNotNull(this$011, "this$0");
                Bundle bundle = this$011.getArguments();
                // Without arguments, nothing happens and the container stays as it was.
                if (bundle != null) {
                    FragmentChooseLanguageBinding binding = this$011.binding;
                    if (binding == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((RelativeLayout) binding.container).setVisibility(0);
                    NewsFeedViewModel viewModel = this$011.getViewModel();
                    // A missing ARG_URL key makes loadPosts receive an empty string.
                    String string = bundle.getString("ARG_URL", "");
                    NullChecks.checkExpressionNotNull(string, "it.getString(ARG_URL, \"\")");
                    viewModel.loadPosts(string);
                }
                break;
            }
            case 12 : {
                ChooseLanguageFragment.LanguageViewHolder this$012 = (ChooseLanguageFragment.LanguageViewHolder) target;
                NullChecks.checkParameterNotNull(this$012, "this$0");
                // Everything below runs only when the tapped region differs from the stored
                // content region; tapping the current region does nothing.
                if (this$012.getRegion() != Language.withKey(this$012.outer.getUserConfigHelper().getContentRegion())) {
                    ZensatixFragment zensatixFragment = this$012.outer;
                    Language region = this$012.getRegion();
                    Objects.requireNonNull(zensatixFragment);
                    FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
                    NullChecks.checkExpressionNotNull(firebaseMessaging, "getInstance()");
                    // The old region is read before setContentRegion further down changes it; read
                    // later, the unsubscribe calls would target the new region's topics.
                    String previousRegion = zensatixFragment.getUserConfigHelper().getContentRegion();
                    // For a stored key K the topics are zensatix-android-K and zensatix-all-K.
                    // Both old topics are unsubscribed and both topics for the tapped region's key
                    // are subscribed.
                    String oldAndroidTopic = String.format("zensatix-android-%s", Arrays.copyOf(new Object[]{previousRegion}, 1));
                    NullChecks.checkExpressionNotNull(oldAndroidTopic, "format(format, *args)");
                    firebaseMessaging.unsubscribeFromTopic(oldAndroidTopic);
                    String oldAllTopic = String.format("zensatix-all-%s", Arrays.copyOf(new Object[]{previousRegion}, 1));
                    NullChecks.checkExpressionNotNull(oldAllTopic, "format(format, *args)");
                    firebaseMessaging.unsubscribeFromTopic(oldAllTopic);
                    String newAndroidTopic = String.format("zensatix-android-%s", Arrays.copyOf(new Object[]{region.getKey()}, 1));
                    NullChecks.checkExpressionNotNull(newAndroidTopic, "format(format, *args)");
                    firebaseMessaging.subscribeToTopic(newAndroidTopic);
                    String newAllTopic = String.format("zensatix-all-%s", Arrays.copyOf(new Object[]{region.getKey()}, 1));
                    NullChecks.checkExpressionNotNull(newAllTopic, "format(format, *args)");
                    firebaseMessaging.subscribeToTopic(newAllTopic);
                    FragmentChooseLanguageBinding fragmentChooseLanguageBinding = this$012.outer.binding;
                    if (fragmentChooseLanguageBinding == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    RecyclerView.Adapter adapter = ((RecyclerView) ((LanguageListBinding) fragmentChooseLanguageBinding.container).list).getAdapter();
                    // The selection is set only when the list's adapter really is a
                    // LanguageAdapter; the refresh call on the next adapter runs for any non-null
                    // adapter.
                    ChooseLanguageFragment.LanguageAdapter languageAdapter = adapter instanceof ChooseLanguageFragment.LanguageAdapter ? (ChooseLanguageFragment.LanguageAdapter) adapter : null;
                    if (languageAdapter != null) {
                        languageAdapter.selectedRegion = this$012.getRegion();
                    }
                    FragmentChooseLanguageBinding fragmentChooseLanguageBinding2 = this$012.outer.binding;
                    if (fragmentChooseLanguageBinding2 == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    RecyclerView.Adapter adapter2 = ((RecyclerView) ((LanguageListBinding) fragmentChooseLanguageBinding2.container).list).getAdapter();
                    if (adapter2 != null) {
                        adapter2.a.b();
                    }
                    HostActivity activity = this$012.outer.getActivity();
                    // Topics and list selection are already updated at this point, but the region
                    // is saved and the locale applied only while the fragment is attached to an
                    // activity.
                    if (activity != null) {
                        ChooseLanguageFragment chooseFragment = this$012.outer;
                        Language region2 = this$012.getRegion();
                        Objects.requireNonNull(chooseFragment);
                        chooseFragment.getUserConfigHelper().setContentRegion(region2.getKey());
                        AnalyticsUserTracker analyticsUserTracker = chooseFragment.loggingManagerHelper;
                        if (analyticsUserTracker == null) {
                            NullChecks.throwUninitializedProperty("loggingManagerHelper");
                            throw null;
                        }
                        // User properties are updated after the new region is stored, so they are
                        // computed from it.
                        analyticsUserTracker.updateUserProperties(activity);
                        ZensatixClient client = chooseFragment.getZensatixClient();
                        // The client's region is read back from the stored key rather than taken
                        // from the tapped value.
                        Language contentRegion = Language.withKey(chooseFragment.getUserConfigHelper().getContentRegion());
                        NullChecks.checkExpressionNotNull(contentRegion, "withKey(userConfigHelper.contentRegion)");
                        client.setContentRegion(contentRegion);
                        AppLocaleHelper from = AppLocaleHelper.from(activity);
                        from.reset();
                        from.setLocale(region2.getLocale());
                        // Both the helper and the JVM default locale are set, so formatting done
                        // outside resources uses the new language too.
                        Locale.setDefault(region2.getLocale());
                        Configuration configuration = chooseFragment.getResources().getConfiguration();
                        // The change is made on a copy of the resources' configuration; it takes
                        // effect through updateConfiguration.
                        Configuration copy = new Configuration(configuration);
                        // API 24 and above use setLocale; older levels assign the locale field
                        // directly.
                        if (Build.VERSION.SDK_INT >= 24) {
                            copy.setLocale(region2.getLocale());
                        } else {
                            copy.locale = region2.getLocale();
                        }
                        chooseFragment.getResources().updateConfiguration(copy, chooseFragment.getResources().getDisplayMetrics());
                        FragmentChooseLanguageBinding fragmentChooseLanguageBinding3 = chooseFragment.binding;
                        if (fragmentChooseLanguageBinding3 == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        // The title, hint and button texts are read again after the configuration
                        // update so they show in the new language; the title is set only when its
                        // view exists.
                        TextView textView = (TextView) fragmentChooseLanguageBinding3.titleView;
                        if (textView != null) {
                            textView.setText(chooseFragment.getString(R.string.select_your_lang));
                        }
                        FragmentChooseLanguageBinding fragmentChooseLanguageBinding4 = chooseFragment.binding;
                        if (fragmentChooseLanguageBinding4 == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        ((TextView) fragmentChooseLanguageBinding4.hintView).setText(chooseFragment.getString(R.string.onboarding_hint));
                        FragmentChooseLanguageBinding fragmentChooseLanguageBinding5 = chooseFragment.binding;
                        if (fragmentChooseLanguageBinding5 == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        ((Button) fragmentChooseLanguageBinding5.nextButton).setText(chooseFragment.getString(R.string.onboarding_next));
                    }
                }
                break;
            }
            case 13 : {
                CallbackFragment this$013 = (CallbackFragment) target;
                NullChecks.checkParameterNotNull(this$013, "this$0");
                // An unset callback throws rather than doing nothing.
                Callback<EmptyResult> callback = this$013.callback;
                if (callback != null) {
                    callback.invoke();
                } else {
                    NullChecks.throwUninitializedProperty("callback");
                    throw null;
                }
            }   break;
            case 14 : {
                OnboardingHighlightedFeatureFragment this$014 = (OnboardingHighlightedFeatureFragment) target;
                NullChecks.checkParameterNotNull(this$014, "this$0");
                SharedPreferences preferences = this$014.preferences;
                if (preferences == null) {
                    NullChecks.throwUninitializedProperty("preferences");
                    throw null;
                }
                // Both onboarding flags are written in one editor. apply() updates the in-memory
                // preferences at once and writes to disk in the background, so the flags can be
                // read back before the main screen starts.
                preferences.edit().putBoolean("key_has_chosen_language", true).putBoolean("key_onboarding_completed", true).apply();
                AppEventBus eventBus = AppEventBus.instance;
                // The start-main-activity event is emitted after the flags are stored, so whatever
                // handles it sees onboarding as done.
                AppEventBus.events.onNext(AppEventBus.AppEvent.startMainActivity);
            }   break;
            case 15 : {
                TradingPostRefineDialog this$015 = (TradingPostRefineDialog) target;
                NullChecks.checkParameterNotNull(this$015, "this$0");
                this$015.getViewModel().resetFilters();
            }   break;
            case 16 : {
                TradingPostDropsFragment this$016 = (TradingPostDropsFragment) target;
                NullChecks.checkParameterNotNull(this$016, "this$0");
                TradingPostRefineViewModel viewModel2 = this$016.getRefineViewModel();
                viewModel2.resetFilters();
                // After the filters are reset, null is passed to j on the selections LiveData.
                viewModel2.selectionsLiveData.j(null);
            }   break;
            case 17 : {
                TradingPostProductsFragment this$017 = (TradingPostProductsFragment) target;
                NullChecks.checkParameterNotNull(this$017, "this$0");
                // A new refine dialog is created for each click and shown in the child fragment
                // manager with no tag.
                new TradingPostRefineDialog().show(this$017.getChildFragmentManager(), null);
            }   break;
            case 18 : {
                TradingPostSearchScreen this$018 = (TradingPostSearchScreen) target;
                NullChecks.checkParameterNotNull(this$018, "this$0");
                TradingPostBinding tradingPostBinding = this$018.binding;
                if (tradingPostBinding == null) {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                tradingPostBinding.searchField.hasFocus();
                TradingPostBinding tradingPostBinding2 = this$018.binding;
                if (tradingPostBinding2 == null) {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                // While the search field has focus, a click only clears that focus; the screen is
                // left by onBackPressed only on a click when the field is not focused.
                if (tradingPostBinding2.searchField.hasFocus()) {
                    TradingPostBinding tradingPostBinding3 = this$018.binding;
                    if (tradingPostBinding3 == null) {
                        NullChecks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    tradingPostBinding3.searchField.clearFocus();
                } else {
                    this$018.onBackPressed();
                }
            }   break;
            case 19 : {
                // Here the target is the post data itself, not a screen, and the event goes out on
                // the shared push-fragment subject.
                TradingPostData tradingPostData = (TradingPostData) target;
                NullChecks.checkParameterNotNull(tradingPostData, "$postData");
                TradingPostEvents tradingPostEvents = TradingPostEvents.INSTANCE;
                PublishSubject<TradingPostEvents.PushFragmentEvent> pushFragmentSubject = TradingPostEvents.pushFragmentSubject;
                String title = tradingPostData.getTitle();
                String description = tradingPostData.getDescription();
                if (description == null) {
                    description = "";
                }
                String url = tradingPostData.getLinks().getSelf().getUrl();
                // Null description and null self URL both become empty strings; the title is
                // passed on unchanged, and the section is fixed as "Highlights".
                pushFragmentSubject.onNext(new TradingPostEvents.PushFragmentEvent(TradingPostFragment.class, title, description, "Highlights", url != null ? url : "", null, null, 96));
            }   break;
            case 20 : {
                SearchListFragment this$019 = (SearchListFragment) target;
                NullChecks.checkParameterNotNull(this$019, "this$0");
                // The search list adapter is reloaded.
                this$019.getAdapter().reload();
            }   break;
            case 21 : {
                WebFragment this$020 = (WebFragment) target;
                NullChecks.checkParameterNotNull(this$020, "this$0");
                // The web fragment is refreshed.
                this$020.refresh();
            }   break;
            case 22 : {
                RegionListActivity this$021 = (RegionListActivity) target;
                NullChecks.checkParameterNotNull(this$021, "this$0");
                // This acts as a back press on the region list.
                this$021.onBackPressed();
            }   break;
            default : {
                // Reached by every id with no case of its own; the reload is skipped while the
                // adapter has not been set.
                NewsFeedFragment this$022 = (NewsFeedFragment) target;
                NullChecks.checkParameterNotNull(this$022, "this$0");
                DiffAdapterBase diffAdapterBase = this$022.adapter;
                if (diffAdapterBase != null) {
                    diffAdapterBase.reload();
                }
            }   break;
        }
    }
}
