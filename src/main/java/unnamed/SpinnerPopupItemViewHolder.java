/*
 * Forwarding listener tied to a DropdownSpinner's dropdown popup. It reports that popup as its
 * popup item, and on an item click it opens the spinner's popup if it is not already showing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class SpinnerPopupItemViewHolder extends ForwardingListener {

    public final DropdownSpinner spinner;
    public final DropdownSpinner.DropdownPopup popupItem;

    public SpinnerPopupItemViewHolder(DropdownSpinner spinner,
            View view,
            DropdownSpinner.DropdownPopup popupItem) {
        super(view);
        this.spinner = spinner;
        this.popupItem = popupItem;
    }

    @Override
    public PopupItem getPopupItem() {
        return this.popupItem;
    }

    @SuppressLint("SyntheticAccessor")
    @Override
    public boolean performItemClick() {
        if (!spinner.getInternalPopup().isShowing()) {
            spinner.showPopup();
        }
        // Returns true whether or not the popup was just shown.
        return true;
    }

}
