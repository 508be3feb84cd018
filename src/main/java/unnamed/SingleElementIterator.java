/*
 * Iterator that yields its one value once, then reports no more elements.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Realization of {@link BaseIterator} for one element.
 */
public class SingleElementIterator extends BaseIterator<Object> {
    /**
     * Set by the first next call and never reset.
     */
    public boolean consumed;
    public final Object value;

    public SingleElementIterator(final Object value) {
        this.value = value;
    }

    @Override
    public boolean hasNext() {
        return !consumed;
    }

    @Override
    public Object next() {
        // A second call throws NoSuchElementException.
        if (this.consumed) throw new NoSuchElementException();
        this.consumed = true;
        return this.value;
    }
}
