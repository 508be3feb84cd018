/*
 * Saved-state provider that forwards saveState to one of three kinds of owner, chosen by the type
 * code.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateBundleProvider implements SavedStateRegistry.SavedStateProvider {
    public final int type;
    public final Object owner;

    public SavedStateBundleProvider(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        // Type 0 expects a ComponentActivity, 1 a FragmentActivity, and any other value an
        // androidx fragment; a mismatched owner throws ClassCastException.
        switch (type) {
            case 0:
                return ComponentActivity.e((ComponentActivity) owner);
            case 1:
                return FragmentActivity.l((FragmentActivity) owner);
            default:
                return ((androidx.fragment.app.o) owner).e0();
        }
    }
}
