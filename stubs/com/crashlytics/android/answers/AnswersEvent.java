// Stands in for Fabric Answers' event base class (com.crashlytics.sdk.android:answers, whose
// repository is gone): an event's attributes, in the order they were put.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent<T>> {

    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public T putCustomAttribute(String key, String value) {
        return put(key, value);
    }

    public T putCustomAttribute(String key, Number value) {
        return put(key, value);
    }

    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        attributes.put(key, value);
        return (T) this;
    }

    /** Stand-in only: what was put, read back by a run. */
    public Map<String, Object> getAttributes() {
        return new LinkedHashMap<>(attributes);
    }
}
