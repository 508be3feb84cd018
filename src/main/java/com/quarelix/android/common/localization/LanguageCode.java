/*
 * Converts between java.util.Locale and six short app language codes. toLanguageCode first checks
 * exact Locale constants, then uses ISO-3 country and language codes to split Chinese into
 * traditional and simplified, then a "fr" prefix, and otherwise falls back to English. toLocale
 * goes the other way, so a round trip can lose the country: Locale.JAPAN becomes "jp" and then
 * Locale.JAPANESE.
 */
package com.quarelix.android.common.localization;

import androidx.annotation.StringDef;

import com.crashlytics.android.Crashlytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;
import java.util.MissingResourceException;

public class LanguageCode {
    /**
     * Runtime-retained StringDef so lint can check that annotated strings are one of the six
     * constants below.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @StringDef({LANGUAGE_ENGLISH, LANGUAGE_TRADITIONAL_CHINESE, LANGUAGE_SIMPLIFIED_CHINESE, LANGUAGE_JAPANESE, LANGUAGE_KOREAN, LANGUAGE_FRENCH })
    public @interface LanguageCodeOption {}
    public static final String LANGUAGE_ENGLISH = "en";
    public static final String LANGUAGE_TRADITIONAL_CHINESE = "zh-TW";
    public static final String LANGUAGE_SIMPLIFIED_CHINESE = "zh-CN";
    public static final String LANGUAGE_JAPANESE = "jp";
    public static final String LANGUAGE_KOREAN = "kr";
    public static final String LANGUAGE_FRENCH = "fr";

    @LanguageCodeOption
    public static String toLanguageCode(Locale locale){
        // Empty defaults keep the comparisons below valid when the ISO-3 lookup throws.
        String iso3Country = "";
        String iso3Language = "";
        // Both getters throw MissingResourceException when no three-letter code exists; the
        // exception is logged and mapping continues with empty codes.
        try{
            iso3Country = locale.getISO3Country();
            iso3Language = locale.getISO3Language();
        }
        catch(MissingResourceException e){
            Crashlytics.logException(e);
        }
        if(iso3Language==null){
            iso3Language = "";
        }

        // Locale.ENGLISH has no country, so en_US does not match here but still ends at the
        // English fallback.
        if(Locale.ENGLISH.equals(locale))
        {
            return LANGUAGE_ENGLISH;
        }
        // ISO 3166-1
        // (HKG / MAC / TWN) and (iso3 zh)
        // (SGP / CHN / iso3 zh) or (== Locale.SIMPLIFIED_CHINESE)
        if(Locale.JAPANESE.equals(locale) || Locale.JAPAN.equals(locale))
        {
            return LANGUAGE_JAPANESE;
        }
        else if(Locale.KOREA.equals(locale) || Locale.KOREAN.equals(locale))
        {
            return LANGUAGE_KOREAN;
        }
        else if(Locale.TRADITIONAL_CHINESE.equals(locale) || Locale.TAIWAN.equals(locale) || Locale.CHINESE.equals(locale))
        {
            return LANGUAGE_TRADITIONAL_CHINESE;
        }
        else if( ("HKG".equals(iso3Country) || "TWN".equals(iso3Country) || "MAC".equals(iso3Country)) && iso3Language.startsWith("zho")){
            return LANGUAGE_TRADITIONAL_CHINESE;
        }
        else if( ("SGP".equals(iso3Country) && iso3Language.startsWith("zho")) || "CHN".equals(iso3Country) || Locale.SIMPLIFIED_CHINESE.equals(locale) || Locale.CHINA.equals(locale)){
            return LANGUAGE_SIMPLIFIED_CHINESE;
        }
        else if(locale.toString().startsWith("fr"))
        {
            return LANGUAGE_FRENCH;
        }
        return LANGUAGE_ENGLISH;
    }

    /**
     * Exact constants map to fixed Locales, a "fr" prefix maps to French, and any other code falls
     * back to Locale.ENGLISH.
     */
    public static Locale toLocale(@LanguageCodeOption String language_code){
        if(LANGUAGE_ENGLISH.equals(language_code))
        {
            return Locale.ENGLISH;
        }
        else if(LANGUAGE_JAPANESE.equals(language_code))
        {
            return Locale.JAPANESE;
        }
        else if(LANGUAGE_KOREAN.equals(language_code))
        {
            return Locale.KOREAN;
        }
        else if(LANGUAGE_TRADITIONAL_CHINESE.equals(language_code))
        {
            return Locale.TRADITIONAL_CHINESE;
        }
        else if(LANGUAGE_SIMPLIFIED_CHINESE.equals(language_code))
        {
            return Locale.SIMPLIFIED_CHINESE;
        }
        else if(language_code.startsWith("fr"))
        {
            return Locale.FRENCH;
        }
        return Locale.ENGLISH;
    }
}
