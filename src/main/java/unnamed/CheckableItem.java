/*
 * A Checkable that exposes an integer id and accepts a self-typed internal check listener.
 */
package unnamed;

import android.widget.Checkable;

public interface CheckableItem<T extends CheckableItem<T>> extends Checkable {
    int getId();

    void setInternalOnCheckedChangeListener(InternalCheckedListener<T> internalCheckedListener);

    interface InternalCheckedListener<T> {}
}
