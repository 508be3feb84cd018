// Stand-in for data binding's androidx.databinding.ObservableArrayList (androidx.databinding:databinding-runtime, an AAR the
// registry does not serve; the ObservableList interface it implements comes from the served
// databinding-common jar): an ArrayList that tells its callbacks which range addAll inserted and which
// range clear removed.
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {

    private final List<OnListChangedCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean addAll(Collection<? extends T> items) {
        int start = size();
        boolean changed = super.addAll(items);
        if (changed) {
            for (OnListChangedCallback callback : callbacks) {
                callback.onItemRangeInserted(this, start, size() - start);
            }
        }
        return changed;
    }

    @Override
    public void clear() {
        int count = size();
        super.clear();
        if (count > 0) {
            for (OnListChangedCallback callback : callbacks) {
                callback.onItemRangeRemoved(this, 0, count);
            }
        }
    }
}
