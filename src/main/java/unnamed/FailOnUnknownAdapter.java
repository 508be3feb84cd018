/*
 * Wraps a delegate JSON adapter. Reads run with the reader's b_6 flag switched on for the length
 * of the delegate call. c() and writing through f pass straight to the delegate.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;

import java.io.IOException;

// Delegates to another adapter while making the reader fail on unknown input.
public class FailOnUnknownAdapter extends JsonAdapter<Object> {

    public final JsonAdapter delegate;

    public FailOnUnknownAdapter(JsonAdapter delegate, JsonAdapter delegate2) {
        this.delegate = delegate2;
    }

    @Override
    public Object a(com.squareup.moshi.h jsonReader) throws IOException {
        // The caller's flag value is saved here and put back in finally, so the reader returns to
        // its earlier setting even when the delegate throws, and the flag doesn't stay on for
        // later reads.
        boolean previous = jsonReader.b_6;
        jsonReader.b_6 = true;
        try {
            return delegate.a(jsonReader);
        } finally {
            jsonReader.b_6 = previous;
        }
    }

    @Override
    public boolean c() {
        return delegate.c();
    }

    @Override
    public void f(JsonOutput jsonWriter, Object obj) throws IOException {
        delegate.f(jsonWriter, obj);
    }

    @Override
    public String toString() {
        return delegate + ".failOnUnknown()";
    }
}
