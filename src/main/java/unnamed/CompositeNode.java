/*
 * JSON-style container node that holds child elements in order. It reads as a boolean or string
 * only when it wraps exactly one child, and its equality and hash both come from the children
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeNode extends JsonElement2 implements Iterable<JsonElement2> {
    public final List<JsonElement2> children = new ArrayList();

    @Override // java.lang.Iterable
    public final Iterator<JsonElement2> iterator() {
        return this.children.iterator();
    }

    @Override // unnamed.JsonElement2
    public final boolean getAsBoolean() {
        // Unwraps a single child. Zero children or more than one throws IllegalStateException.
        if (this.children.size() == 1) {
            return this.children.get(0).getAsBoolean();
        }
        throw new IllegalStateException();
    }

    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof CompositeNode) && ((CompositeNode) obj).children.equals(this.children));
    }

    @Override // unnamed.JsonElement2
    public final String getAsString() {
        if (this.children.size() == 1) {
            return this.children.get(0).getAsString();
        }
        throw new IllegalStateException();
    }

    /**
     * Uses the same list as equals, so nodes with equal children hash alike.
     */
    public final int hashCode() {
        return this.children.hashCode();
    }
}
