/*
 * Key listener for one row of a PcListPresenter list. It turns resolved key actions into focus
 * moves between the row, the detail view opened by the fragment's navigator, and the footer of the
 * presenter's PcListFragment. It returns true for handled actions, so the event stops there, and
 * false otherwise.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListItemKeyListener implements View.OnKeyListener {
    public final PcListPresenter.PcViewHolder holder;
    public final TextProperty item;
    public final PcListPresenter presenter;
    public final int position;

    public ListItemKeyListener(PcListPresenter presenter, PcListPresenter.PcViewHolder pcViewHolder, TextProperty textProperty, int i) {
        this.presenter = presenter;
        this.holder = pcViewHolder;
        this.item = textProperty;
        this.position = i;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // KeyCodes.resolve maps the key event to a navigation action code
        int action = KeyCodes.resolve(i, keyEvent);
        boolean handled = true;
        if (action == 22) {
            // Stores holder.f() both on the presenter and locally, then saves it in the fragment's
            // arguments under OT_FOCUSED_PC_LIST_ITEM.
            int focusedPosition = this.presenter.focusedPosition = this.holder.f();
            // presenter.listener must be a PcListFragment, or the cast throws ClassCastException.
            PcListFragment fragment = (PcListFragment) this.presenter.listener;
            fragment.detailFocused = true;
            fragment.navigator.openDetail();
            Bundle bundle = new Bundle();
            bundle.putInt("OT_FOCUSED_PC_LIST_ITEM", focusedPosition);
            fragment.setArguments(bundle);
            // Color.parseColor throws IllegalArgumentException if the item's color strings are not
            // valid colors.
            this.holder.itemLayout.setBackgroundColor(Color.parseColor(this.item.backgroundColor));
            this.holder.titleText.setTextColor(Color.parseColor(this.item.textColor));
            this.holder.subtitleText.setTextColor(Color.parseColor(this.item.textColor));
        } else {
            // The adapter call for action 24 does not set handled; the result comes from the
            // checks below.
            if (KeyCodes.resolve(i, keyEvent) == 24) {
                ((RecyclerView.e) ((PcListFragment) this.presenter.listener).adapter).a.b();
            }
            if (this.holder.f() == 0 && KeyCodes.resolve(i, keyEvent) == 25) {
                this.holder.itemLayout.requestFocus();
            } else if (this.position == this.presenter.items.length() - 1 && KeyCodes.resolve(i, keyEvent) == 26) {
                PcListFragment fragment = (PcListFragment) this.presenter.listener;
                fragment.detailFocused = false;
                fragment.footerView.requestFocus();
            } else {
                handled = false;
            }
        }
        return handled;
    }
}
