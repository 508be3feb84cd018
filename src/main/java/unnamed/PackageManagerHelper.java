/*
 * Enables or disables one of the calling app's own components through the package manager, and
 * catches any exception so the caller never sees a failure.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import java.util.Objects;

public class PackageManagerHelper {
    static {
        Logger2.tag("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class<?> componentClass, boolean enabled) {
        try {
            // Values 1 and 2 are the platform's COMPONENT_ENABLED_STATE_ENABLED and DISABLED; flag
            // 1 is DONT_KILL_APP, so the app is not killed when the setting changes.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, componentClass.getName()), enabled ? 1 : 2, 1);
            Objects.requireNonNull(Logger2.get());
        } catch (Exception unused) {
            Objects.requireNonNull(Logger2.get());
        }
    }
}
