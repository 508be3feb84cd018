/*
 * Converts a T into a JsonElement2, given its type and a SerializeContext.
 */
package unnamed;

import java.lang.reflect.Type;

public interface JsonSerializer<T> {
    JsonElement2 serialize(T src, Type typeOfSrc, SerializeContext context);
}
