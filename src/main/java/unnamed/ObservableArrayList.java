/*
 * ArrayList that reports the changed range to the ChangeDispatcher in field a after each change
 * made through its overridden mutators, with code 2 for insertions, 4 for removals and 1 for
 * replacement. Each report is sent after the backing list has changed, so callbacks see the new
 * contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {

    /**
     * Being transient, a is null in an instance restored by Java deserialization; every notifier
     * checks for null, so such an instance reports nothing.
     */
    public transient ChangeDispatcher a = new ChangeDispatcher();

    // Reports an insertion of i2 items starting at i.
    public final void a(int i, int i2) {
        ChangeDispatcher dispatcher = this.a;
        if (dispatcher != null) {
            Objects.requireNonNull(dispatcher);
            dispatcher.notifyCallbacks(this, 2, ChangeDispatcher.obtain(i, 0, i2));
        }
    }

    // Reports a removal of i2 items starting at i.
    public final void c(int i, int i2) {
        ChangeDispatcher dispatcher = this.a;
        if (dispatcher != null) {
            Objects.requireNonNull(dispatcher);
            dispatcher.notifyCallbacks(this, 4, ChangeDispatcher.obtain(i, 0, i2));
        }
    }

    @Override
    public void add(int i, T t) {
        super.add(i, t);
        a(i, 1);
    }

    @Override
    public boolean add(T t) {
        super.add(t);
        // The new item sits at the end, so a list of 3 reports a(3, 1).
        a(size() - 1, 1);
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        // Size is taken before the add: a list of 2 given 3 items reports a(2, 3), and an empty
        // collection reports nothing.
        int size = size();
        boolean addAll = super.addAll(collection);
        if (addAll) {
            a(size, size() - size);
        }
        return addAll;
    }

    @Override
    public void clear() {
        int size = size();
        super.clear();
        // Clearing an empty list sends no report.
        if (size != 0) {
            c(0, size);
        }
    }

    @Override
    public T remove(int i) {
        T remove = super.remove(i);
        c(i, 1);
        return remove;
    }

    @Override
    public void removeRange(int i, int i2) {
        super.removeRange(i, i2);
        // The count is i2 - i, so removeRange(1, 4) reports c(1, 3); equal bounds still send a
        // report with count 0.
        c(i, i2 - i);
    }

    @Override
    public T set(int i, T t) {
        T t2 = super.set(i, t);
        ChangeDispatcher dispatcher = this.a;
        if (dispatcher != null) {
            Objects.requireNonNull(dispatcher);
            dispatcher.notifyCallbacks(this, 1, ChangeDispatcher.obtain(i, 0, 1));
        }
        return t2;
    }

    @Override
    public boolean remove(Object obj) {
        int indexOf = indexOf(obj);
        if (indexOf < 0) {
            return false;
        }
        // Goes through remove(int), so one removal sends exactly one report.
        remove(indexOf);
        return true;
    }

    @Override
    public boolean addAll(int i, Collection<? extends T> collection) {
        boolean addAll = super.addAll(i, collection);
        if (addAll) {
            a(i, collection.size());
        }
        return addAll;
    }
}
