/*
 * Reports whether system tracing is on. It first tries Trace.isEnabled; when that method or class
 * is missing, it uses the isTagEnabled method and the TRACE_TAG_APP field, found by reflection and
 * cached in static fields.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Trace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A compatibility class for Android's Trace API. */
public final class TraceCompat {

    public static long traceTagApp;

    public static Method isTagEnabledMethod;

    /**
     * Returns {@code true} if systrace is currently enabled.
     */
    @SuppressLint("NewApi")
    public static boolean isTraceEnabled() {
        try {
            // Only tried while no reflective method is cached. Once one is cached, every later
            // call goes straight to reflection.
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError unused) {

        } catch (NoClassDefFoundError unused) {

        }

        // Fall back to the hidden isTagEnabled method via reflection.
        boolean traceEnabled = false;
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
            }
            traceEnabled = (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
        } catch (Exception e) {
            // Failures during lookup or access leave the result false. An exception thrown inside
            // isTagEnabled is rethrown unwrapped when it is a RuntimeException, and wrapped in a
            // new RuntimeException otherwise.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }

                throw new RuntimeException(cause);
            }
        }

        return traceEnabled;
    }


}
