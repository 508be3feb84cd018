/*
 * Static accessor for a SetFactory-made set of int arrays; the arrays compare by identity, not
 * contents.
 */
package unnamed;

import java.util.Set;

public class SetProvider {
    public SetProvider() {}

    public static Set<int[]> getIntArraySet() {
        return SetFactory.createSet();
    }
}
