/*
 * Holds converter entries and answers which target types a source type can reach, either directly
 * by assignment or through a registered converter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ConverterRegistry {

    public final List<ConverterEntry<?, ?>> entries;

    public static final class ConverterEntry<Z, R> {
        public final Class<Z> sourceType;
        public final Class<R> targetType;
        public final Converter<Z, R> converter;

        public ConverterEntry(Class<Z> sourceType, Class<R> targetType, Converter<Z, R> converter) {
            this.sourceType = sourceType;
            this.targetType = targetType;
            this.converter = converter;
        }

        /**
         * An entry matches when its source type is a supertype of the queried source and the
         * queried target is a supertype of the entry's target.
         */
        public boolean matches(Class<?> sourceType, Class<?> targetType) {
            return this.sourceType.isAssignableFrom(sourceType) && targetType.isAssignableFrom(this.targetType);
        }
    }

    public ConverterRegistry() {
        entries = new ArrayList<>();
    }

    /**
     * If source is already assignable to target, this returns a one-element list without scanning.
     * Otherwise target is added once per matching entry, so it can repeat. An empty list means no
     * route.
     */
    public synchronized <Z, R> List<Class<R>> resolveTypes(Class<Z> sourceType, Class<R> targetType) {
        List<Class<R>> result = new ArrayList<>();

        if (targetType.isAssignableFrom(sourceType)) {
            result.add(targetType);
            return result;
        }

        for (ConverterEntry<?, ?> entr : entries) {
            if (entr.matches(sourceType, targetType)) {
                result.add(targetType);
            }
        }
        return result;
    }
}
