/*
 * Handles a view click by picking one of four actions from the kind value, using owner, value and
 * extra as that action's objects. Kinds 0 and 1 fill a Bundle from a vendors or purposes adapter
 * and show a preference fragment. Kind 2 moves an article pager forward one page. Any other kind
 * opens a store either as map coordinates in a chooser sheet or as an address in an external
 * browser.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.tallatia.editorial.pages.articlePage.ArticleActivity;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own cases, and every other value falls
     * to the store case.
     */
    public final int kind;
    /**
     * The three objects are cast to different types for each kind, so a kind paired with objects
     * of other types throws ClassCastException on the click, not at construction.
     */
    public final Object owner;
    public final Object value;
    public final Object extra;

    public DispatchingClickListener(Object owner, Object value, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        String valueOf;
        switch (this.kind) {
            case 0:
                VendorsAdapter vendorsAdapter = (VendorsAdapter) this.owner;
                PreferenceFragment preferenceFragment = (PreferenceFragment) this.value;
                VendorsAdapter.VendorViewHolder vendorViewHolder = (VendorsAdapter.VendorViewHolder) this.extra;
                Objects.requireNonNull(vendorsAdapter);
                // A fragment that is already added is left alone, so a second tap while it is
                // showing does nothing.
                if (preferenceFragment.isAdded()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("CUSTOM_PREF_ARRAY", vendorsAdapter.customPrefs);
                bundle.putString("ITEM_LABEL", vendorsAdapter.title);
                bundle.putString("ITEM_DESC", vendorsAdapter.description);
                bundle.putInt("ITEM_POSITION", vendorViewHolder.f());
                bundle.putString("DESC_TEXT_COLOR", vendorsAdapter.defaultColor);
                bundle.putString("TITLE_TEXT_COLOR", null);
                bundle.putBoolean("PURPOSE_TOGGLE_STATE", vendorsAdapter.showDetails);
                preferenceFragment.setArguments(bundle);
                // The consent data and listener are set as fields on the fragment rather than put
                // in the bundle, so they are not part of its saved arguments.
                preferenceFragment.consentData = vendorsAdapter.consentData;
                preferenceFragment.listener = vendorsAdapter.listener;
                // The adapter's activity is cast to FragmentActivity to reach its support fragment
                // manager; a null activity passes the cast and then throws NullPointerException at
                // the next check.
                FragmentActivity supportActivity = (FragmentActivity) vendorsAdapter.activity;
                Objects.requireNonNull(supportActivity);
                preferenceFragment.show(supportActivity.getSupportFragmentManager(), "OT_CONSENT_PREF_OPTION_FRAGMENT_TAG");
                return;
            case 1:
                // Follows the same steps as case 0, but puts the topic list under
                // TOPIC_PREF_ARRAY, uses the default colour for both text colours, reads the
                // activity from the adapter's context and shows under a different tag.
                PurposesAdapter purposesAdapter = (PurposesAdapter) this.owner;
                PreferenceFragment preferenceFragment2 = (PreferenceFragment) this.value;
                PurposesAdapter.PurposeViewHolder purposeViewHolder = (PurposesAdapter.PurposeViewHolder) this.extra;
                Objects.requireNonNull(purposesAdapter);
                if (preferenceFragment2.isAdded()) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putParcelableArrayList("TOPIC_PREF_ARRAY", purposesAdapter.purposes);
                bundle2.putString("ITEM_LABEL", purposesAdapter.title);
                bundle2.putString("ITEM_DESC", purposesAdapter.description);
                bundle2.putInt("ITEM_POSITION", purposeViewHolder.f());
                bundle2.putString("DESC_TEXT_COLOR", purposesAdapter.defaultColor);
                bundle2.putString("TITLE_TEXT_COLOR", purposesAdapter.defaultColor);
                bundle2.putBoolean("PURPOSE_TOGGLE_STATE", purposesAdapter.showDetails);
                preferenceFragment2.setArguments(bundle2);
                preferenceFragment2.consentData = purposesAdapter.consentData;
                preferenceFragment2.listener = purposesAdapter.listener;
                FragmentActivity supportActivity2 = (FragmentActivity) purposesAdapter.context;
                Objects.requireNonNull(supportActivity2);
                preferenceFragment2.show(supportActivity2.getSupportFragmentManager(), "OT_CONSENT_PREF_FRAGMENT_TAG");
                return;
            case 2:
                ArticleActivity articleActivity = (ArticleActivity) this.owner;
                Integer index = (Integer) this.value;
                PagerAdapter adapter = (PagerAdapter) this.extra;
                // With 5 pages the last index is 4: index 2 moves to page 3, while index 4, or any
                // larger index, is kept as it is.
                ArticleBinding articleBinding = articleActivity.binding;
                // move to the next page unless already on the last one
                articleBinding.pagerLayout.pagerBinding.viewPager.setCurrentItem(index.intValue() >= adapter.getCount() + (-1) ? index.intValue() : index.intValue() + 1);
                return;
            default:
                WhereToBuyFragment whereToBuyFragment = (WhereToBuyFragment) this.owner;
                DropStore store = (DropStore) this.value;
                Ref.ObjectRef addressString = (Ref.ObjectRef) this.extra;
                FragmentActivity activity = whereToBuyFragment.getActivity();
                // With no activity there is no fragment manager to show a sheet and no context for
                // the browser, so the click does nothing.
                if (activity == null) {
                    return;
                }
                // The map route needs both latitude and longitude and a non-empty address string
                // in the ref; if any is missing, control falls through to the address fallback.
                if ((store.getCoordinates() == null || store.getCoordinates().getLat() == null || store.getCoordinates().getLng() == null || ((CharSequence) addressString.element).length() <= 0) ? false : true) {
                    // Builds a "lat,lng" string; for example, latitude 40.5 and longitude -3.25
                    // give "40.5,-3.25".
                    StringBuilder append = new StringBuilder().append(store.getCoordinates().getLat()).append(',');
                    Float lng = store.getCoordinates().getLng();
                    if (lng == null) {
                        valueOf = null;
                    } else {
                        valueOf = String.valueOf(lng.floatValue());
                    }
                    append.append(valueOf);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("arg_coordinate_string", append.toString());
                    bundle3.putString("arg_store_name", store.getName());
                    IntentChooserBottomSheet intentChooserBottomSheet = new IntentChooserBottomSheet();
                    intentChooserBottomSheet.setArguments(bundle3);
                    intentChooserBottomSheet.show(activity.getSupportFragmentManager(), "map");
                    return;
                }
                // Opens the address only when it is non-empty, so a store with neither usable
                // coordinates nor an address gives a click with no effect.
                String address = store.getAddress();
                if (address != null && address.length() != 0) {
                    HBUtil.INSTANCE.openInExternalBrowser(store.getAddress(), activity);
                }
                return;
        }
    }
}
