package com.quarelix.android.zensatix.utils;

import android.content.Context;

import java.util.Locale;

import unnamed.LocaleManager;

/**
 * The app's default locale: the one saved through LocaleManager, applied to the context's
 * resources by loadDefaultLocaleConfig.
 */
public class LanguageHelper {

    //region Private Fields
    private final LocaleManager localeManager;
    //endregion

    private LanguageHelper(Context context) {
        this.localeManager = LocaleManager.from(context);
    }

    public static LanguageHelper with(Context context) {
        return new LanguageHelper(context);
    }

    /** Applies the saved locale, if one was saved, and returns this helper. */
    public LanguageHelper loadDefaultLocaleConfig() {
        localeManager.applySavedLanguage();
        return this;
    }

    public Locale getDefaultLocale() {
        return localeManager.getLocale();
    }

    /** Saves the locale and applies it to the resources (through LocaleManager). */
    public void setDefaultLocale(Locale locale) {
        localeManager.setLocale(locale);
    }
}
