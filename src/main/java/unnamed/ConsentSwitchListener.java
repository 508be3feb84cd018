/*
 * Reacts to the vendor consent switch: records the new checked state for the host fragment's
 * vendor under "iab" through its consent view model, then updates the switch description, passing
 * onDescription when checked and offDescription when not.
 */
package unnamed;

import android.widget.CompoundButton;

public final class ConsentSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final VendorDetailFragment host;

  public ConsentSwitchListener(VendorDetailFragment vendorDetailFragment) {
    this.host = vendorDetailFragment;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    VendorDetailFragment vendorDetailFragment = this.host;
    vendorDetailFragment.consentViewModel.updateVendorConsent("iab", vendorDetailFragment.vendorId, z);
    vendorDetailFragment.uiUtils.setSwitchDescription(z ? vendorDetailFragment.context : vendorDetailFragment.context, z ? vendorDetailFragment.switchView : vendorDetailFragment.switchView, z ? vendorDetailFragment.labelText : vendorDetailFragment.labelText, z ? vendorDetailFragment.onDescription : vendorDetailFragment.offDescription);
  }
}
