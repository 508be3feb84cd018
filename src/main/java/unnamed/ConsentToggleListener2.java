/*
 * Relays a consent switch flip from one of three vendor-detail fragments to the OneTrust headless
 * SDK. The kind chosen at construction decides how the stored fragment is cast: 0 for Google
 * vendors, 1 for general vendors, and any other value for IAB legitimate interest. Kinds 0 and 1
 * record consent under the vendor's trimmed "id" and may emit a UI event of type 15. The IAB path
 * records legitimate interest and recolors the switch.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.Objects;

public final class ConsentToggleListener2 implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Must be an instance of the fragment class that kind selects, or onCheckedChanged throws
     * ClassCastException.
     */
    public final Object this$;

    public ConsentToggleListener2(Fragment fragment, int i) {
        this.kind = i;
        this.this$ = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                GoogleVendorDetailsFragment googleFragment = (GoogleVendorDetailsFragment) this.this$;
                // Trimmed so surrounding whitespace is dropped before the id reaches the SDK and
                // the event; a missing "id" yields an empty string from optString.
                String trim = googleFragment.vendorData.optString("id").trim();
                googleFragment.otPublishersHeadlessSDK.updateVendorConsent("google", trim, isChecked);
                if (googleFragment.shouldSendUiEvents) {
                    UiEvent uiEvent = new UiEvent(15);
                    uiEvent.vendorId = trim;
                    uiEvent.consent = isChecked ? 1 : 0;
                    UiEventListener uiEventListener = googleFragment.uiEventListener;
                    if (uiEventListener != null) {
                        uiEventListener.onEvent(uiEvent);
                    } else {
                        OTLogger.a(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    }
                }
                // Throws NullPointerException if vendorController is null, after the consent has
                // already been updated.
                Objects.requireNonNull(googleFragment.vendorController);
                return;
            case 1:
                VendorDetailsFragment vendorFragment = (VendorDetailsFragment) this.this$;
                String trim2 = vendorFragment.vendorData.optString("id").trim();
                vendorFragment.otPublishersHeadlessSDK.updateVendorConsent(trim2, isChecked);
                if (vendorFragment.shouldSendUiEvents) {
                    vendorFragment.sendUiEvent(isChecked, trim2, 15);
                }
                Objects.requireNonNull(vendorFragment.vendorController);
                return;
            default:
                IabVendorDetailsFragment iabFragment = (IabVendorDetailsFragment) this.this$;
                iabFragment.otPublishersHeadlessSDK.updateVendorLegitInterest("iab", iabFragment.vendorId, isChecked);
                // The thumb color follows the new state: thumbOnColor when checked, thumbOffColor
                // otherwise.
                iabFragment.switchHelper.applyColors(isChecked ? iabFragment.context : iabFragment.context, iabFragment.legitInterestSwitch, iabFragment.trackColor, isChecked ? iabFragment.thumbOnColor : iabFragment.thumbOffColor);
                return;
        }
    }
}
