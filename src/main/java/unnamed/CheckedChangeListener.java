/*
 * One checked-change listener covers two cases, chosen by kind. Kind 0 passes an item row's new
 * state and the item's id to the holder's callback, then refreshes the row. Any other kind passes
 * the new state and the SDK entry to the consent view model.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object owner;
    public final Object item;

    public CheckedChangeListener(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.item = obj2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // owner and item are cast according to kind. The objects given to the constructor must
        // match the kind, or a ClassCastException is thrown here.
        switch (this.kind) {
            case 0:
                ItemAdapter.ItemViewHolder itemViewHolder = (ItemAdapter.ItemViewHolder) this.owner;
                ItemModel item = (ItemModel) this.item;
                Checks.checkNotNullParameter(itemViewHolder, "this$0");
                Checks.checkNotNullParameter(item, "$item");
                itemViewHolder.onItemChecked.invoke(item.id, z);
                itemViewHolder.updateChecked(z);
                break;
            default:
                ConsentViewModel consentViewModel = (ConsentViewModel) this.owner;
                SdkListData sdkListData = (SdkListData) this.item;
                int state = ConsentViewModel.DEFAULT_STATE;
                Checks.checkNotNullParameter(consentViewModel, "this$0");
                Checks.checkNotNullParameter(sdkListData, "$sdkListData");
                consentViewModel.onSdkChecked(z, sdkListData);
                break;
        }
    }
}
