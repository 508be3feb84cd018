/*
 * Lifecycle observer whose kind value chooses one of two behaviours. With kind 0, the target is a
 * FocusGroup, and focus is cleared from its three inputs on ON_RESUME only. With any other kind,
 * the target is an ObserverHost, and each event's target state is recorded on the host and passed
 * to its items.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.Objects;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {

    public final int kind;

    public final Object target;

    /**
     * target must match kind, or the cast in onStateChanged throws ClassCastException.
     */
    public LifecycleObserverAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (kind) {
            case 0:
                FocusGroup group = (FocusGroup) target;
                Objects.requireNonNull(group);
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    group.primaryInput.clearFocus();
                    group.secondaryInput.clearFocus();
                    group.tertiaryInput.clearFocus();
                    return;
                }
                return;
            default:
                ObserverHost host = (ObserverHost) target;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(source, "$noName_0");
                Intrinsics.checkNotNullParameter(event, "event");
                host.lifecycleState = event.getTargetState();
                // The host's state is recorded on every event, but items are updated and notified
                // only while adapterHolder is non-null.
                if (host.adapterHolder != null) {
                    for (LifecycleItem it : host.items) {
                        Objects.requireNonNull(it);
                        it.lifecycleState = event.getTargetState();
                        it.notifyStateChanged();
                    }
                    return;
                }
                return;
        }
    }
}
