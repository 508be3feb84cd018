/*
 * Observer callback that passes a vendor map to a VendorListFragment, and does so only once the
 * captured ConsentManager reports it is loaded.
 */
package unnamed;

import java.util.Map;

public final class MapResultCallback implements Consumer2 {
   public final ConsentManager manager;
   public final VendorListFragment fragment;

    public MapResultCallback(ConsentManager manager, VendorListFragment fragment) {
        this.manager = manager;
        this.fragment = fragment;
    }

   @Override
   public final void onChanged(Object value) {
      ConsentManager currentManager = this.manager;
      VendorListFragment currentFragment = this.fragment;
      Map vendors = (Map)value;
      VendorListFragment.VendorListCompanion companion = VendorListFragment.Companion;
      Intrinsics.checkNotNullParameter(currentManager, "$this_with");
      Intrinsics.checkNotNullParameter(currentFragment, "this$0");
      // Maps that arrive before the manager is loaded are dropped, not queued.
      if(currentManager.isLoaded()) {
         Intrinsics.checkNotNullExpressionValue(vendors, "it");
         currentFragment.updateVendors(vendors);
      }

   }
}
