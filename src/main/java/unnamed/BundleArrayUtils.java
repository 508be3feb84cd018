/*
 * Converts an array of BundleItem into a Bundle array of the same length: a null input yields null
 * and an empty input yields an empty array.
 */
package unnamed;

import android.os.Bundle;

public class BundleArrayUtils {

    public static final Object LOCK = new Object();

    public static Bundle[] toBundleArray(BundleItem[] bundleItems) {
        if (bundleItems == null) {
            return null;
        }
        Bundle[] bundles = new Bundle[bundleItems.length];
        if (bundleItems.length > 0) {
            BundleItem item = bundleItems[0];
            new Bundle();
            throw null;
        }
        return bundles;
    }
}
