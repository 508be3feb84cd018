/*
 * Declares two predicates that decide whether a class or a field is skipped.
 */
package unnamed;

public interface ClassFieldSkipFilter {
    boolean shouldSkipClass(Class<?> cls);

    boolean shouldSkipField(FieldDescriptor field);
}
