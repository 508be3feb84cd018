/*
 * Orders two objects by a fixed array of selector functions, delegating to
 * MapUtils.compareBySelectors. The array is stored by reference, not copied, and null-checked on
 * every compare.
 */
package unnamed;

import java.util.Comparator;

public final class SelectorComparator implements Comparator
{
    public final SelectorFunction[] selectors;
    
    public SelectorComparator(final SelectorFunction[] selectors) {
        this.selectors = selectors;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        final SelectorFunction[] selectors = this.selectors;
        NullChecks.checkParameter(selectors, "$selectors");
        return MapUtils.compareBySelectors(o, o2, selectors);
    }
}
