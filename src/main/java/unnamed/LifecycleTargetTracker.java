/*
 * Fans start, stop and destroy callbacks out to every registered LifecycleTarget. The set is
 * backed by a WeakHashMap, so targets are held weakly and drop out once they are
 * garbage-collected, without an explicit removal.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleTargetTracker implements LifecycleListener {
    public final Set<LifecycleTarget<?>> targets = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onDestroy() {
        // Each callback walks what CollectionUtils.getSnapshot returns for the set, not the live
        // set.
        Iterator it = CollectionUtils.getSnapshot(this.targets).iterator();
        while (it.hasNext()) {
            ((LifecycleTarget) it.next()).onDestroy();
        }
    }

    @Override
    public void onStart() {
        Iterator it = CollectionUtils.getSnapshot(this.targets).iterator();
        while (it.hasNext()) {
            ((LifecycleTarget) it.next()).onStart();
        }
    }

    @Override
    public void onStop() {
        Iterator it = CollectionUtils.getSnapshot(this.targets).iterator();
        while (it.hasNext()) {
            ((LifecycleTarget) it.next()).onStop();
        }
    }
}
