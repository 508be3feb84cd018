package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Keeps the app's language: the locale saved in the default preferences, applied to the
 * resources of the context it was made for.
 */
public class LocaleManager {
    private static final String KEY_LANGUAGE = "key_app_locale";

    private final Context context;
    private final SharedPreferences preferences;
    private Locale locale;

    private LocaleManager(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.locale = context.getResources().getConfiguration().getLocales().get(0);
    }

    public static LocaleManager from(Context context) {
        return new LocaleManager(context);
    }

    /** Applies the saved locale, if one was saved; otherwise keeps the context's own. */
    public void applySavedLanguage() {
        String tag = preferences.getString(KEY_LANGUAGE, null);
        if (tag != null) {
            apply(Locale.forLanguageTag(tag));
        }
    }

    public Locale getLocale() {
        return locale;
    }

    /** Saves the locale and applies it to the context's resources. */
    public void setLocale(Locale locale) {
        preferences.edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        apply(locale);
    }

    private void apply(Locale newLocale) {
        locale = newLocale;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(newLocale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
