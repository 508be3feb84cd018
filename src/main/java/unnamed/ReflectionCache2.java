/*
 * Looks up classes, declared methods and declared fields by name through reflection and keeps each
 * result in static maps, so repeated lookups of the same key skip reflection. A class loaded for a
 * method lookup is reused from classCache by field lookups, and the reverse. Found members are
 * made accessible before they are cached.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import kotlin.Pair;

public final class ReflectionCache2 {

    public static final HashMap<String, Class<?>> classCache = new HashMap<>();
    public static final HashMap<Pair<String, String>, Method> methodCache = new HashMap<>();
    public static final HashMap<Pair<String, String>, Field> fieldCache = new HashMap<>();

    static {
        // Allocates a map that is never stored
        new HashMap<>();
    }

    public static final class ReflectionLookup {

        public static Method findMethod(String cls, String method, Class... typeArgsVal) {
            try {
                // The key holds the class name and the member name with its parameter types, so
                // each overload is cached separately.
                Pair<String, String> key = new Pair<>(cls, method + Arrays.toString(typeArgsVal));
                // Only successful lookups are stored. If loading or lookup throws, the catch
                // returns null and nothing is cached, so the next call tries again. For example,
                // findMethod("java.lang.String", "indexOf", int.class) uses the key
                // (java.lang.String, indexOf[int]).
                if (methodCache.get(key) == null) {
                    if (classCache.get(cls) == null) {
                        Class<?> cla = Class.forName(cls);
                        classCache.put(cls, cla);
                    }
                    // getDeclaredMethod finds only methods declared on that class itself, not ones
                    // it inherits.
                    Method mth =
                            classCache.get(cls).getDeclaredMethod(method, Arrays.copyOf(typeArgsVal, typeArgsVal.length));
                    methodCache.put(key, mth);
                    methodCache.get(key).setAccessible(true);
                }
                return methodCache.get(key);
            } catch (Exception e) {
                return null;
            }
        }

        public static Field findField(String cls, String field) {
            try {
                // Fields are keyed by name alone, since a class cannot declare two fields with the
                // same name.
                Pair<String, String> key = new Pair<>(cls, field);
                if (fieldCache.get(key) == null) {
                    if (classCache.get(cls) == null) {
                        Class<?> cla = Class.forName(cls);
                        classCache.put(cls, cla);
                    }
                    Field fld = classCache.get(cls).getDeclaredField(field);
                    fieldCache.put(key, fld);
                    fieldCache.get(key).setAccessible(true);
                }
                return fieldCache.get(key);
            } catch (Exception e) {
                return null;
            }
        }

    }

}
