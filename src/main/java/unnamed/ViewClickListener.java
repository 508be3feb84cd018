/*
 * Serves three click behaviours in one View.OnClickListener, chosen by clickType. Type 0 reads a
 * JSON row from an OtpcDetailsAdapter and sets its parent's checked state from a checkbox. Type 1
 * reports a GroupAdapter item's toggle state to the adapter's listener and records OPT_IN or
 * OPT_OUT on the item. Any other type passes the next index of a RecyclerView's adapter to m0.
 * target and payload are stored as Object and cast on each click, so their classes must match
 * clickType or onClick throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class ViewClickListener implements View.OnClickListener {
    public final int clickType;
    public final int position;
    public final Object target;
    public final Object payload;

    /**
     * Fixes clickType to 1, so target and payload are always the types that the GroupAdapter
     * branch casts to.
     */
    public ViewClickListener(GroupAdapter target, GroupAdapter.OptInViewHolder payload, int position) {
        clickType = 1;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    /**
     * The caller must pair the target and payload classes with clickType; nothing here checks
     * them.
     */
    public ViewClickListener(Object target, int position, Object payload, int clickType) {
        this.clickType = clickType;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0: {
                OtpcDetailsAdapter adapter = (OtpcDetailsAdapter) target;
                int position = this.position;
                OtpcDetailsAdapter.ParentViewHolder holder = (OtpcDetailsAdapter.ParentViewHolder) payload;
                Objects.requireNonNull(adapter);
                try {
                    // getString throws when the row or "Parent" is missing, so setParentChecked is
                    // never called in that case; a missing CustomGroupId just becomes "". The
                    // checkbox's current state and false are passed along.
                    adapter.setParentChecked(adapter.dataArray.getJSONObject(position).getString("Parent"),
                            adapter.dataArray.getJSONObject(position).optString("CustomGroupId", ""), holder.checkBox.isChecked(), false);
                } catch (JSONException e) {
                    // A JSON failure is only reported through OTLogger.a, and the click changes
                    // nothing.
                    OTLogger.a(6, "OTPCDetailsAdapter", "Error while setting parent status " + e.getMessage());
                }
                return;
            }

            case 1: {
                GroupAdapter adapter = (GroupAdapter) target;
                GroupAdapter.OptInViewHolder holder = (GroupAdapter.OptInViewHolder) payload;
                int position = this.position;
                Objects.requireNonNull(adapter);
                ConsentItem item;
                String status;
                // The listener is notified before the item's status field changes, and both
                // branches pass the item's isEnabled through unchanged.
                if (holder.toggle.isChecked()) {
                    adapter.listener.updateStatus(adapter.items.get(position).groupId, adapter.items.get(position).itemId, true, adapter.items.get(position).isEnabled);
                    item = adapter.items.get(position);
                    status = "OPT_IN";
                } else {
                    adapter.listener.updateStatus(adapter.items.get(position).groupId, adapter.items.get(position).itemId, false, adapter.items.get(position).isEnabled);
                    item = adapter.items.get(position);
                    status = "OPT_OUT";
                }
                // The item's status is set to "OPT_IN" or "OPT_OUT" only after the listener has
                // been told.
                item.status = status;
                return;
            }

            default: {
                RecyclerView recyclerView = (RecyclerView) target;
                int position = this.position;
                RecyclerView.Adapter adapter = (RecyclerView.Adapter) payload;
                int initialIndex = TradingPostProductDetailFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                // Move to the next item unless already at the last one
                recyclerView.m0(position < adapter.getItemCount() - 1 ? position + 1 : position);
                return;
            }
        }
    }
}
