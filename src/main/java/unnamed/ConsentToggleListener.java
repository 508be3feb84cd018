/*
 * Reacts to a consent switch being flipped, picking its behaviour from the type code given at
 * construction. Code 0 updates a custom group's legitimate-interest consent through the OneTrust
 * SDK, code 1 changes a purpose item's status, and any other code updates a vendor's legitimate
 * interest. The target is held as Object and cast in each branch, so the type code must match the
 * target's real class or a ClassCastException follows.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONObject;

public final class ConsentToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final Object target;
   public final int type;

   public ConsentToggleListener(Fragment fragment, int type) {
      this.type = type;
      this.target = fragment;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch (this.type) {
         case 0: {
            CustomGroupFragment fragment = (CustomGroupFragment) this.target;
            String string = fragment.json.optString("CustomGroupId");
            fragment.sdk.updatePurposeLegitInterest(string, isChecked);
            fragment.onToggle(isChecked, string, 11);
            // Top-level groups pass the legitimate interest state on to their subgroups
            if (fragment.json.has("SubGroups") && StringUtils.isNullOrEmpty(fragment.json.optString("Parent")) && fragment.subGroupsChecked) {
               OTPublishersHeadlessSDK sdk = fragment.sdk;
               JSONObject json = fragment.json;
               int i = 0;
               try {
                  // The SubGroups array is fetched again on each pass; a JSON error ends the loop
                  // at the failing index and is only logged, so subgroups updated before it keep
                  // the new state.
                  for (; i < json.getJSONArray("SubGroups").length(); i++) {
                     sdk.updatePurposeLegitInterest(json.getJSONArray("SubGroups").getJSONObject(i).optString("CustomGroupId"), isChecked);
                  }
               } catch (Exception e) {
                  OTLogger.a(6, "OneTrust", "error while updating subgroup LI status on TV, err : " + e.getMessage());
               }
            }

            RecyclerView.e adapter = fragment.adapter;
            if (adapter != null) {
               // Reached only when an adapter has been set on the fragment.
               adapter.a.b();
            }

            // Leaves the flag true after any toggle, so later toggles of a top-level group pass
            // their state on to its subgroups.
            fragment.subGroupsChecked = true;
            return;
         }
         case 1: {
            PurposeItem item = (PurposeItem) this.target;
            boolean higher = true;
            // The switch position is ignored here: a status of 0 or 1 becomes 1, anything above 1
            // becomes 3. For example, 2 becomes 3 and 0 stays at 1.
            if (item.status <= 1) {
               higher = false;
            }

            item.status = higher ? 3 : 1;
            return;
         }
         default: {
            VendorItem vendor = (VendorItem) this.target;
            // Trimming means " 42 " and "42" update the same vendor.
            String string = vendor.json.optString("id").trim();
            vendor.sdk.updateVendorLegitInterest(string, isChecked);
            // The SDK update above always runs; onToggle runs only when updateEnabled is set.
            if (vendor.updateEnabled) {
               vendor.onToggle(isChecked, string, 16);
            }
            return;
         }
      }
   }
}
