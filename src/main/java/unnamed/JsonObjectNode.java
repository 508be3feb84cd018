package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * A JSON object node whose named children live in an `em2` map keyed by name.
 */
public final class JsonObjectNode extends JsonElement2 {
  public final em2<String, JsonElement2> entries = new em2<>();

  @Override
  public boolean equals(Object o) {
    // Two nodes are equal when their entry maps are equal, matching `hashCode`.
    return (o == this) || (o instanceof JsonObjectNode
        && ((JsonObjectNode) o).entries.equals(entries));
  }

  public Set<Map.Entry<String, JsonElement2>> entrySet() {
    return entries.entrySet();
  }

  @Override
  public int hashCode() {
    return entries.hashCode();
  }

  /**
   * Returns null when `c(key)` finds no entry.
   */
  public JsonElement2 getChild(String key) {
    em2.e<String, JsonElement2> entry = entries.c(key);
    return entry != null ? entry.b_4 : null;
  }
}
