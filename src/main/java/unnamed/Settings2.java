/*
 * Immutable settings value whose implementation AutoValue generates, with a builder for five fixed
 * fields plus a map of string values. builder() starts that map as an empty HashMap so put() can
 * add to it. toBuilder() copies the map, so puts on the new builder leave this instance's map
 * unchanged. getString and getInt read the map, falling back to "" and 0.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class Settings2 {

    public static Builder builder() {
        return new AutoValue_Settings2.Builder().values(new HashMap<String, String>());
    }

    public abstract String name();

    public abstract long timeout();

    public abstract long maxAge();

    public abstract Mode mode();

    public abstract Integer count();

    public abstract Map<String, String> values();

    public final String getString(final String key) {
        final String value = values().get(key);
        return value != null ? value : "";
    }

    public final int getInt(final String key) {
        final String value = values().get(key);
        // Integer.valueOf throws NumberFormatException for text such as "abc"; "42" gives 42.
        return value != null ? Integer.valueOf(value) : 0;
    }

    public Builder toBuilder() {
        return new AutoValue_Settings2.Builder()
                .name(this.name())
                .count(this.count())
                .mode(this.mode())
                .timeout(this.timeout())
                .maxAge(this.maxAge())
                .values(new HashMap<String, String>(this.values()));
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Settings2 build();

        public abstract Builder name(String value);

        public abstract Builder count(Integer count);

        public abstract Builder mode(Mode mode);

        public abstract Builder timeout(long timeout);

        public abstract Builder maxAge(long maxAge);

        public abstract Builder values(Map<String, String> values);

        public abstract Map<String, String> values();

        /**
         * Writes into the map returned by values(), then returns this for chaining.
         */
        public final Builder put(final String key, final String value) {
            values().put(key, value);
            return this;
        }

    }
}
