/*
 * Holds one value and returns it both as its value and as the monoid identity. combine adds two
 * Numbers as doubles, so 2 and 3.5 give 5.5.
 */
package unnamed;

public class ValueHolder4 implements Monoid, ValueSource {
    public final Object value;

    public ValueHolder4(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object identity() {
        return value;
    }

    @Override
    public Object combine(Object obj, Object newSum) {
        // Non-Number arguments throw ClassCastException, and a null argument throws
        // NullPointerException.
        Number number = (Number) newSum;
        double doubleValue = ((Number) obj).doubleValue();
        return number.doubleValue() + doubleValue;
    }
}
