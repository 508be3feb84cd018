/*
 * Lists the content regions, each with a short key, a display name in its own script, a Locale and
 * an enabled flag. withKey turns a stored key back into a region, folding Taiwan into
 * TraditionalChinese and falling back to English.
 */
package com.quarelix.android.zensatix.regions;

import java.util.Locale;

public enum RegionOption {
    English("en", "English", Locale.ENGLISH, true),
    TraditionalChinese("cnt", "繁體中文", Locale.TRADITIONAL_CHINESE, true),
    SimplifiedChinese("cns", "简体中文", Locale.SIMPLIFIED_CHINESE, true),
    /**
     * Uses the same locale as TraditionalChinese and is disabled. withKey never returns it,
     * because its key is caught before the loop.
     */
    Taiwan("tw", "繁體中文（台灣）", Locale.TRADITIONAL_CHINESE, false),

    Japanese("ja", "日本語", Locale.JAPANESE, true),
    Korean("kr", "한국어", Locale.KOREAN, true),
    /**
     * French uses Locale.FRANCE (fr_FR), a language plus a country, where most others use a
     * language-only locale.
     */
    French("fr", "Français", Locale.FRANCE, true);

    private String displayName;
    private String key;
    private Locale locale;
    private boolean isEnabled;

    /**
     * Constructor.
     *
     * @param key         the region key
     * @param displayName the display name to show in UI
     * @param locale      the associated locale
     * @param isEnabled   whether this region is enabled
     */
    private RegionOption(String key, String displayName, Locale locale, boolean isEnabled) {
        this.key = key;
        this.displayName = displayName;
        this.locale = locale;
        this.isEnabled = isEnabled;
    }

    /**
     * For example, "tw" gives TraditionalChinese and "ja" gives Japanese, while null or "xx"
     * matches nothing and gives English. The enabled flag is not checked.
     */
    public static RegionOption withKey(String key) {
        if (Taiwan.getKey().equals(key)) {
            return TraditionalChinese;
        } else {
            for (RegionOption option : RegionOption.values()) {
                if (option.getKey().equals(key)) {
                    return option;
                }
            }

            return RegionOption.English;
        }

    }

    public String getDisplayName() {
        return displayName;
    }

    public String getKey() {
        return key;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Taiwan counts as East Asian here even though withKey never produces it.
     */
    public boolean isEastAsianRegion() {
        return this.equals(TraditionalChinese)
                || this.equals(SimplifiedChinese)
                || this.equals(Taiwan)
                || this.equals(Japanese)
                || this.equals(Korean);
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * These setters change the enum constant for the whole process. A changed key also changes
     * what withKey matches.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}
