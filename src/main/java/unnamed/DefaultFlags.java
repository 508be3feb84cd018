/*
 * Holds an int flags constant whose value is zero.
 */
package unnamed;

public final class DefaultFlags {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        DefaultFlags.class.getClassLoader();
    }
}
