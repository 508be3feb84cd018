/*
 * Static null-tolerant equality and varargs hashing, delegated to java.util.Objects.
 */
package unnamed;

import java.util.Objects;

public class ObjectUtils {
    public static boolean equals(Object obj, Object obj2) {
        return Objects.equals(obj, obj2);
    }

    public static int hash(Object... obj) {
        return Objects.hash(obj);
    }
}
