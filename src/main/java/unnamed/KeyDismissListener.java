/*
 * Handles key events for four dialogs or sheets, picked by kind, each case casting target to its
 * own screen type. Cases 0, 1 and the VendorListFragment case act only on key code 4 with action
 * 1, that is KEYCODE_BACK and ACTION_UP, and case 2 acts on whatever FeatureFlags2.isBackKeyUp
 * accepts. The first three cases always return false, leaving the event unconsumed even after they
 * act, while the VendorListFragment case returns true only when it handled the key.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.Objects;

public final class KeyDismissListener implements DialogInterface.OnKeyListener {

    /**
     * Values 0 to 2 pick the first three cases and any other value picks the VendorListFragment
     * case; target must be of the type that case casts to, or onKey throws ClassCastException.
     */
    public final int kind;

    public final Object target;

    public KeyDismissListener(com.google.android.material.bottomsheet.b sheet, int i) {
        this.kind = i;
        this.target = sheet;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        boolean z = true;
        switch (this.kind) {
            case 0:
                OtpcDialog otpcDialog = (OtpcDialog) this.target;
                int i2 = OtpcDialog.CODE;
                Objects.requireNonNull(otpcDialog);
                // Only the release is acted on, so the key press before it does not call
                // handleBackPress a second time.
                if (i == 4 && keyEvent.getAction() == 1) {
                    otpcDialog.handleBackPress();
                }
                return false;
            case 1:
                ConsentPreferenceFragment consentPreferenceFragment = (ConsentPreferenceFragment) this.target;
                int i3 = ConsentPreferenceFragment.CODE;
                Objects.requireNonNull(consentPreferenceFragment);
                if (keyEvent.getAction() == 1 && i == 4) {
                    consentPreferenceFragment.dismiss();
                    // The listener is told after dismiss, with action 4, and only when one is set.
                    OnBannerActionListener onBannerActionListener = consentPreferenceFragment.bannerActionListener;
                    if (onBannerActionListener != null) {
                        onBannerActionListener.onBannerAction(4);
                    }
                }
                return false;
            case 2:
                SelectionSheetFragment selectionSheetFragment = (SelectionSheetFragment) this.target;
                int i4 = SelectionSheetFragment.CODE;
                Objects.requireNonNull(selectionSheetFragment);
                if (FeatureFlags2.isBackKeyUp(i, keyEvent)) {
                    // The result is reset to defaultResult before dismissing, so a back key closes
                    // the sheet with the default in place of whatever result it held.
                    selectionSheetFragment.result = selectionSheetFragment.defaultResult;
                    selectionSheetFragment.dismiss();
                }
                return false;
            default:
                VendorListFragment vendorListFragment = (VendorListFragment) this.target;
                VendorListFragment.VendorListCompanion vendorListCompanion = VendorListFragment.companion;
                Intrinsics.g(vendorListFragment, "this$0");
                Intrinsics.g(keyEvent, "event");
                if (i != 4 || keyEvent.getAction() != 1) {
                    z = false;
                } else {
                    vendorListFragment.eventLogger.log(new UiEvent(13), vendorListFragment.logSource);
                    vendorListFragment.closeWith(3);
                }
                return z;
        }
    }
}
