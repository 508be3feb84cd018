/*
 * Two boxed Long timeouts, short at 5 and long at 30.
 */
package unnamed;

public final class TimeoutConstants {
    public static final Long SHORT_TIMEOUT = 5L;
    public static final Long LONG_TIMEOUT = 30L;
}
