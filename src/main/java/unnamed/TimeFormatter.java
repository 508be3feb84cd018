/*
 * Abstract formatter that turns a time value for a field, style and locale into text. The whole
 * process shares one instance, fixed when TimeFormatterHolder first loads.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public abstract class TimeFormatter {

    public static class TimeFormatterHolder {

        public static final TimeFormatter instance;
        
        // Installs the default formatter unless one was already set.
        static  {
            AtomicReference<TimeFormatter> impl = TimeFormatter.holder;
            impl.compareAndSet(null, new DefaultTimeFormatter());
            instance = impl.get();
        }
    }

    /**
     * Setting this before TimeFormatterHolder loads replaces the default; setting it afterwards
     * leaves instance unchanged.
     */
    public static final AtomicReference<TimeFormatter> holder = new AtomicReference<>();

    public abstract String dataString(FieldKey field, long time, TextStyle style, Locale locale);
}
