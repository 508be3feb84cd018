/*
 * ContentObserver base created with no Handler, plus a static AtomicInteger that starts at zero
 * and is shared by all instances.
 */
package unnamed;

import android.database.ContentObserver;

import java.util.concurrent.atomic.AtomicInteger;

public class SettingsObserver extends ContentObserver {
    public static final AtomicInteger instanceCount = new AtomicInteger(0);

    protected SettingsObserver() {
        super(null);
    }
}
