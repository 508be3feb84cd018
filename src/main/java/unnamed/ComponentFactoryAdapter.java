/*
 * Adapts a stored object into a ComponentFactory, choosing its creation path by an int selector.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentFactoryAdapter implements ComponentFactory {

    public final int kind;
    public final Object instance;

    public ComponentFactoryAdapter(Object instance, int kind) {
        this.kind = kind;
        this.instance = instance;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // kind 0 goes through Component.a; every other value, including negatives, goes through
        // Component.b.
        switch (this.kind) {
            case 0:
                return Component.a(this.instance, componentContainer);
            default:
                return Component.b(this.instance, componentContainer);
        }
    }
}
