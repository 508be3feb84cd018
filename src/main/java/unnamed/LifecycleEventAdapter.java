/*
 * Relays lifecycle events to one of two kinds of target, chosen by kind. For kind 0 it clears
 * focus on three views of a FocusClearingScreen each time the owner resumes. For any other kind it
 * sets the target's c flag to true on start and false on stop.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEventAdapter implements LifecycleEventObserver {
    // 0: clears the screen's focus on resume; otherwise tracks started/stopped state
    public final int kind;

    public final Object target;

    public LifecycleEventAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                FocusClearingScreen screen = (FocusClearingScreen) this.target;
                int i = FocusClearingScreen.initState;
                // A compareTo of 0 between enum constants means they are the same constant, so
                // only ON_RESUME clears focus and every other event returns with no change.
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    screen.firstFocusView.clearFocus();
                    screen.secondFocusView.clearFocus();
                    screen.thirdFocusView.clearFocus();
                    return;
                }
                return;
            default:
                // The cast assumes any non-zero kind was built with an a_2 target; any other
                // object throws ClassCastException on the first event.
                androidx.savedstate.a_2 stateTarget = (androidx.savedstate.a_2) this.target;
                if (event == Lifecycle.Event.ON_START) {
                    stateTarget.c = true;
                    return;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    stateTarget.c = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
