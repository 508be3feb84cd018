/*
 * Observer callback that passes each received map to the vendor list fragment for display, but
 * drops the update whenever the consent manager reports that it is still loading.
 */
package unnamed;

import java.util.Map;

public final class MapResultListener implements Consumer2 {
    public final ConsentManager receiver;
    public final VendorListFragment owner;

    @Override
    public final void onChanged(Object obj) {
        ConsentManager consentManager = this.receiver;
        VendorListFragment vendorListFragment = this.owner;
        Map result = (Map) obj;
        if (!consentManager.isLoading()) {
            vendorListFragment.showVendors(result);
        }
    }

    public MapResultListener(ConsentManager receiver, VendorListFragment owner) {
        this.receiver = receiver;
        this.owner = owner;
    }
}
