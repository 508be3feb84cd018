/*
 * Contract for reading values addressed by FieldKey, as int or long, through a selector check, or
 * through a typed ParsedSlot query.
 */
package unnamed;

public interface ValueAccessor {
    boolean matchesSelector(FieldKey fieldKey);

    <R> R queryValue(ParsedSlot<R> parsedSlot);

    nt5 resolveSelector(FieldKey fieldKey);

    int getIntValue(FieldKey fieldKey);

    long getLongValue(FieldKey fieldKey);
}
