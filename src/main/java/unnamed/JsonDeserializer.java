/*
 * Converts a JsonElement2 into a T for the given type, or throws JsonParseException.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public interface JsonDeserializer<T> {
    T deserialize(JsonElement2 json, Type typeOfT, DeserializeContext context) throws JsonParseException;
}
