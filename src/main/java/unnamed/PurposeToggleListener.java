/*
 * Click handler for one purpose toggle. It sends the toggle's new checked state to the owner's
 * consent manager, restyles the toggle, and sets the purpose at index to ACTIVE or OPT_OUT. It
 * then updates the group's child consents to match. Only opting out also marks every section and
 * sub-group item OPT_OUT; checking the toggle leaves those item statuses unchanged.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class PurposeToggleListener implements View.OnClickListener {
    public final ConsentPurposesAdapter owner;
    public final ConsentGroup group;
    public final ConsentPurposesAdapter.PurposeViewHolder holder;
    public final int index;

    public PurposeToggleListener(ConsentPurposesAdapter owner, ConsentGroup group, ConsentPurposesAdapter.PurposeViewHolder holder, int index) {
        this.owner = owner;
        this.group = group;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The toggle has already flipped when onClick runs, so isChecked() gives the new state.
        // The consent manager is updated before any local state.
        owner.consentManager.updatePurposeConsent(this.group.id, this.holder.toggle.isChecked());
        if (this.holder.toggle.isChecked()) {
            owner.applyCheckedStyle(this.holder.toggle);
            // index must be within owner.purposes, or get throws IndexOutOfBoundsException.
            this.owner.purposes.get(this.index).consentStatus = "ACTIVE";
            this.owner.updateChildConsents(this.holder, this.group, true);
        } else {
            owner.applyUncheckedStyle(this.holder.toggle);
            this.owner.purposes.get(this.index).consentStatus = "OPT_OUT";
            this.owner.updateChildConsents(this.holder, this.group, false);
            // Opting out of the group also opts out every item of its sections and sub-groups.
            for (int i = 0; i < this.group.sections.size(); i++) {
                ArrayList<ItemStatus> itemStatuses = this.group.sections.get(i).items;
                for (int j = 0; j < itemStatuses.size(); j++)
                    itemStatuses.get(j).status = "OPT_OUT";
            }
            for (int i = 0; i < this.group.subGroups.size(); i++) {
                ArrayList<ItemStatus> subgroup = this.group.subGroups.get(i).items;
                for (int j = 0; j < subgroup.size(); j++) {
                    subgroup.get(j).status = "OPT_OUT";
                }
            }
        }
    }
}
