/*
 * Holds one shared EMPTY factory built only from Object types with a single step, plus
 * per-instance state: a map of factories by ComponentKey and an atomically updated key reference.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class ComponentCache {
    public static final ComponentFactory<?, ?, ?> EMPTY = new ComponentFactory<>(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(new FactoryStep<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.emptyList(),
                    new FactoryPlaceholder<>(),
                    null)),
            null);

    public final KeyValueMap<ComponentKey, ComponentFactory<?, ?, ?>> callbacksByKey =
            new KeyValueMap<>();

    public final AtomicReference<ComponentKey> keyRef = new AtomicReference<>();
}
