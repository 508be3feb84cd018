/*
 * Routes clicks for many screens through one listener class. The constructor stores a target
 * object and an action code, and onClick casts the target to the type that code expects and runs
 * its handler. Codes 0 to 7 and 9 to 15 each have their own case. Any other code, including 8,
 * falls to the default, which treats the target as a SearchScreen. Handlers include back
 * navigation, dialog dismissal, opening search, toggling topics and showing filter dialogs. A
 * target whose type does not match its code fails with a ClassCastException on click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.tallatia.editorial.ZoomedImageActivity;
import com.tallatia.editorial.pages.tradingPost.TradingPostDropsFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostSearchScreen;
import com.tallatia.editorial.search.SearchScreen;
import com.zensatix.editorial.R;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Click listener shared by several screens; action selects which handler runs on target.
public final class NextClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick and is fixed at construction.
     */
    public final int action;

    public NextClickListener(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Receiver of the handler, whose runtime type must match the action; for example, action 13
     * needs a TradingPostDropsFragment.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        final int action = this.action;
        switch (action) {
            case 15: {
                // Code 15 presses back for the product detail screen, and does nothing when
                // getActivity returns null.
                final TradingPostProductDetailFragment action15 = (TradingPostProductDetailFragment) this.target;
                final int initial_index = TradingPostProductDetailFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(action15, "this$0");
                ComponentActivity activity = action15.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 14: {
                // Code 14 launches the trading post search screen, using the fragment's activity
                // as the Intent context, and is skipped when there is no activity.
                final TradingPostListFragment action14 = (TradingPostListFragment) this.target;
                final int defaultIndex = TradingPostListFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(action14, "this$0");
                androidx.fragment.app.FragmentActivity activity2 = action14.getActivity();
                if (activity2 != null) {
                    action14.startActivity(new Intent(activity2, TradingPostSearchScreen.class));
                    return;
                }
                return;
            }
            case 13: {
                final TradingPostDropsFragment action13 = (TradingPostDropsFragment) this.target;
                final int zero_index = TradingPostDropsFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(action13, "this$0");
                // Code 13 creates a new refine dialog on every click and shows it in the child
                // fragment manager with no tag.
                final TradingPostRefineDialog tradingPostRefineDialog = new TradingPostRefineDialog();
                tradingPostRefineDialog.show(action13.getChildFragmentManager(), null);
                return;
            }
            case 12: {
                // Code 12 dismisses the refine dialog itself.
                final TradingPostRefineDialog action12 = (TradingPostRefineDialog) this.target;
                final int initial_state = TradingPostRefineDialog.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(action12, "this$0");
                action12.dismiss();
                return;
            }
            case 11: {
                final YourfeedTopicsFragment action11 = (YourfeedTopicsFragment) this.target;
                final int defaultIndex = YourfeedTopicsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(action11, "this$0");
                // Code 11 flips the clicked topic's selected state first, so the scan below
                // already sees the new value.
                view.setSelected(!view.isSelected());
                final TopicsBinding binding = action11.binding;
                // binding is a late-initialized property, and reading it before assignment throws
                // an uninitialized-property exception.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final TextView tvTitle = (TextView) binding.tvTitle;
                final FlexboxLayout topicContainer = (FlexboxLayout) binding.topicContainer;
                Intrinsics.checkNotNullExpressionValue(topicContainer, "binding.topicContainer");
                // The flexbox children are wrapped as a sequence and then as an iterable so they
                // can be scanned in order.
                final ViewGroupChildren children = new ViewGroupChildren(topicContainer);
                final SequenceIterable topics = new SequenceIterable(children);
                // The title is selected while at least one topic button is selected
                boolean anySelected = false;
                // The Collection test only short-cuts an empty collection; any other iterable is
                // scanned, and an empty container leaves anySelected false. For example, with
                // three topics where only the second is selected, the loop stops at the second
                // child and the title becomes selected.
                if (!((Object) topics instanceof Collection) || !((Collection<?>) (Object) topics).isEmpty()) {
                    final Iterator<Object> iterator = topics.iterator();
                    while (iterator.hasNext()) {
                        // Each child must contain a btn_topic Button, and the loop stops at the
                        // first selected one.
                        if (((Button) ((View) iterator.next()).findViewById(R.id.btn_topic)).isSelected()) {
                            anySelected = true;
                            break;
                        }
                    }
                }
                tvTitle.setSelected(anySelected);
                return;
            }
            case 10: {
                final ConfirmFragment action10 = (ConfirmFragment) this.target;
                final int defaultIndex = ConfirmFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(action10, "this$0");
                // Code 10 records confirmation on the view model, then closes the fragment.
                action10.getViewModel().setConfirmed(true);
                action10.close();
                return;
            }
            case 9: {
                final ChooseLanguageFragment action9 = (ChooseLanguageFragment) this.target;
                final int initial_index_2 = ChooseLanguageFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(action9, "this$0");
                // Code 9 forwards the click to the callback assigned to the language chooser, and
                // throws if it was never assigned.
                final Function0<EmptyResult> callback = action9.callback;
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callback");
                    throw null;
                }
                callback.invoke();
                return;
            }
            case 7: {
                final BookmarkedArticlesFragment action7 = (BookmarkedArticlesFragment) this.target;
                final int zero_index_2 = BookmarkedArticlesFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(action7, "this$0");
                // Code 7 reloads bookmarks, passing the fragment to the view model, but only while
                // the fragment has a context.
                if (action7.getContext() != null) {
                    action7.getViewModel().reload(action7);
                    return;
                }
                return;
            }
            case 6: {
                // Codes 6 and 5 perform the same back press for the tabbed and plain generic list
                // fragments, each guarded against a null activity.
                final GenericListTabbedFragment action6 = (GenericListTabbedFragment) this.target;
                final int default_index = GenericListTabbedFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(action6, "this$0");
                final ComponentActivity activity3 = action6.getActivity();
                if (activity3 != null) {
                    activity3.onBackPressed();
                    return;
                }
                return;
            }
            case 5: {
                final GenericListFragment action5 = (GenericListFragment) this.target;
                final int default_offset = GenericListFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(action5, "this$0");
                final ComponentActivity activity4 = action5.getActivity();
                if (activity4 != null) {
                    activity4.onBackPressed();
                    return;
                }
                return;
            }
            case 4: {
                final ZoomedImageActivity action4 = (ZoomedImageActivity) this.target;
                final int none = ZoomedImageActivity.NONE;
                Intrinsics.checkNotNullParameter(action4, "this$0");
                final ActivityZoomedImageBinding binding2 = action4.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Code 4: 4 is View.INVISIBLE, so back is pressed when the footer is VISIBLE or
                // GONE, and nothing happens while it is INVISIBLE.
                if (binding2.footerContainer.getVisibility() != 4) {
                    action4.onBackPressed();
                    return;
                }
                return;
            }
            case 3: {
                // Code 3: the target is itself a function, and the clicked view is passed to it as
                // the argument.
                final Function1 action2 = (Function1) this.target;
                final int defaultIndex = TopBarElevationListener.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(action2, "$tmp0");
                action2.invoke(view);
                return;
            }
            case 2: {
                final VendorListFragment action3 = (VendorListFragment) this.target;
                final VendorListFragment.VendorListCompanion companion = VendorListFragment.companion;
                Intrinsics.checkNotNullParameter(action3, "this$0");
                // Code 2 fills the purpose list fragment with the view model's vendor filters, via
                // BannerUtils.copyOf, before showing it.
                final PurposeListFragment purposeListFragment = action3.purposeListFragment;
                if (purposeListFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("purposeListFragment");
                    throw null;
                }
                // Skipped while the dialog is already added, so repeated clicks do not show the
                // same instance twice.
                if (!purposeListFragment.isAdded()) {
                    purposeListFragment.vendors = BannerUtils.copyOf(action3.getViewModel().vendorFilters);
                    // The field is read again, with the same uninitialized check, before the
                    // dialog is shown under the OT_VENDOR_FILTER tag.
                    final BaseDialogFragment filterDialog = action3.purposeListFragment;
                    if (filterDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("purposeListFragment");
                        throw null;
                    }
                    filterDialog.show(action3.getParentFragmentManager(), "OT_VENDOR_FILTER");
                }
                return;
            }
            case 1: {
                final ConsentDialogFragment action16 = (ConsentDialogFragment) this.target;
                final int defaultIndex = ConsentDialogFragment.DEFAULT_INDEX;
                // Code 1 does not null-check its target. It dismisses the dialog first and then,
                // if a listener is set, reports event code 6.
                action16.dismiss();
                final ConsentEventListener eventListener = action16.eventListener;
                if (eventListener != null) {
                    eventListener.onEvent(6);
                }
                return;
            }
            case 0: {
                final ConsentViewModel consentViewModel = (ConsentViewModel) this.target;
                final int n = ConsentViewModel.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(consentViewModel, "this$0");
                // Code 0 delegates the click to the consent view model.
                consentViewModel.onButtonClicked();
                return;
            }
            default: {
                // The default case, reached by code 8 or any unlisted code, presses back on the
                // search screen.
                final SearchScreen searchScreen = (SearchScreen) this.target;
                final int defaultIndex = SearchScreen.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(searchScreen, "this$0");
                searchScreen.onBackPressed();
            }
        }
    }
}
