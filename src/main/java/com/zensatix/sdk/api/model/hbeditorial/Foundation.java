/*
 * Maps region keys to HBMobileConfig channel settings and answers lookups over them: by key, by
 * Language with a Taiwan remap and an English fallback, and by blog ID, which scans all values.
 * The named setters each store under one fixed key matching a KEY_ constant, with the Hong Kong
 * setter using the traditional Chinese key "cnt".
 */
package com.zensatix.sdk.api.model.hbeditorial;

import java.util.HashMap;
import java.util.Map;

import unnamed.Language;

public class Foundation extends HashMap<String, HBMobileConfig> {

    private static final long serialVersionUID = 4778293271751464196L;
    public static final String KEY_ENGLISH = "en";
    public static final String KEY_TAIWAN = "tw";
    public static final String KEY_SIMPLIFIED_CHINESE = "cns";
    public static final String KEY_TRADITONAL_CHINESE = "cnt";
    public static final String KEY_FRANCE = "fr";
    public static final String KEY_KOREAN = "kr";
    public static final String KEY_JAPANESE = "ja";

    /**
     * Returns the key of the first entry whose blogId is the given one, or null if none matches. HashMap
     * iteration order is unspecified, so if two configs share a blog ID either key may come back.
     * A null value throws NullPointerException here.
     */
    public String getArticleLanguage(int blogId) {
        for (Map.Entry<String, HBMobileConfig> entry : entrySet()) {
            if (entry.getValue().blogId == blogId) {
                return entry.getKey();
            }
        }
        return null;
    }

    public HBMobileConfig getChannelByKey(String key) {
        return get(key);
    }

    public HBMobileConfig getGlobalChannel() {
        return get("en");
    }

    /**
     * Scans values in HashMap order and returns the locale of the first config with that blog ID,
     * or null when none matches; unlike getArticleLanguage it yields the config's locale field,
     * not the map key.
     */
    public String getLocaleCodeByBlogId(int blogId) {
        String locale = null;
        for (HBMobileConfig config : this.values()) {
            if ( config.getBlogId() == blogId) {
                locale = config.getLocale();
                break;
            }
        }
        return locale;
    }

    /**
     * A Taiwan language is looked up under TraditionalChinese's key instead of its own. If the
     * resolved key is absent, the "en" entry is returned, which is itself null when no global
     * channel was set; language must be non-null.
     */
    public HBMobileConfig getMobileConfigByRegion(Language language) {
        String key = language.getKey();
        if (key.equals(Language.Taiwan.getKey())) {
            key = Language.TraditionalChinese.getKey();
        }
        if (containsKey(key))
            return get(key);
        return get(KEY_ENGLISH);
    }

    public void setChannelByKey(String key, HBMobileConfig config) {
        put(key, config);
    }

    public void setChinaChannel(HBMobileConfig config) {
        put("cns", config);
    }

    public void setFranceChannel(HBMobileConfig config) {
        put("fr", config);
    }

    public void setGlobalChannel(HBMobileConfig config) {
        put("en", config);
    }

    public void setHongKongChanel(HBMobileConfig config) {
        put("cnt", config);
    }

    public void setJapanChannel(HBMobileConfig config) {
        put("ja", config);
    }

    public void setKoreaChannel(HBMobileConfig config) {
        put("kr", config);
    }

    public void setTaiwanChannel(HBMobileConfig config) {
        put("tw", config);
    }

}
