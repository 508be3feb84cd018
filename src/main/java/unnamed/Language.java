/*
 * Lists the supported UI languages, each with a lookup key, display name, locale, enabled flag and
 * Accept-Language code; fromKey maps stored keys back to constants, with fallbacks.
 */
package unnamed;

import java.util.Locale;

public enum Language {
	English(
		"en",
		"English",
		Locale.ENGLISH,
		true,
		"en-US"
	),
	TraditionalChinese(
		"cnt",
		"繁體中文",
		Locale.TRADITIONAL_CHINESE,
		true,
		"zh-HK"
	),
	SimplifiedChinese(
		"cns",
		"简体中文",
		Locale.SIMPLIFIED_CHINESE,
		true,
		"zh-CN"
	),
	Taiwan(
		"tw",
		"繁體中文（台灣）",
		Locale.TRADITIONAL_CHINESE,
		false, // !! Disable Taiwan option !!
		"zh-TW"
	),
	Japanese(
		"ja",
		"日本語",
		Locale.JAPANESE,
		true,
		"ja-JP"
	),
	Korean(
		"kr",
		"한국어",
		Locale.KOREAN,
		true,
		"ko-KR"
	),
	French(
		"fr",
		"Français",
		Locale.FRANCE,
		true,
		"fr-FR"
	);

	private String key;
	private String displayName;
	private Locale locale;
	private boolean isEnabled;
	private String acceptLanguageCode;

	Language(String key, String displayName, Locale locale, boolean isEnabled, String acceptLanguageCode) {
		this.key = key;
		this.displayName = displayName;
		this.locale = locale;
		this.isEnabled = isEnabled;
		this.acceptLanguageCode = acceptLanguageCode;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Changes the name on the shared enum constant, so every user of that constant sees the new
	 * value.
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Locale getLocale() {
		return locale;
	}

	public String getAcceptLanguageCode() {
		return acceptLanguageCode;
	}

	public boolean isCjk() {
		// True for the five Chinese, Japanese and Korean constants, and false for English and
		// French.
		return this.equals(TraditionalChinese) || this.equals(SimplifiedChinese) || this.equals(Taiwan) || this.equals(Japanese) || this.equals(Korean);
	}

	// Mapping for language key
	public static Language fromKey(String key) {
		// The Taiwan key maps to the traditional Chinese setting
		if (Taiwan.getKey().equals(key)) {
			return TraditionalChinese;
		}
		// The French key maps to English
		if (French.getKey().equals(key)) {
			return English;
		}
		// Since "tw" and "fr" are caught above, this loop never returns Taiwan or French.
		for (Language language : Language.values()) {
			if (language.getKey().equals(key)) {
				return language;
			}
		}
		// Null, empty or unknown keys fall back to English; for example, "xx" returns English.
		return English;
	}
}
