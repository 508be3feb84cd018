/*
 * Builds the US national GPP string from consent data the OneTrust SDK keeps in shared preferences
 * and saves it to the app's default preferences under "IABGPP_7_String". computeUsNationalString
 * is the entry point: it checks that GPP is enabled and that the template is US national, then
 * calls buildGppString. buildGppString reads the "OT_GPP_SERVER_DATA" JSON, asks GppCategoryHelper
 * for notice and consent values per category, and assembles named bit fields. Field order comes
 * only from the key array passed to BitFieldJoiner.join, because the HashMaps used carry no order.
 * When multi-profile is on, reads go through OtPreferences for the active profile id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GppStringComputer {
    /**
     * Keys for the two known-child values; the array order in buildGppString puts sell before
     * share in the output bits.
     */
    public static final String KNOWN_CHILD_SELL_KEY = "knownChildSell";
    public static final String KNOWN_CHILD_SHARE_KEY = "knownChildShare";
    /**
     * Keys sdp1 to sdp12 order the twelve sensitive-data categories: buildGppString stores race
     * under sdp1 and communication under sdp12.
     */
    public static final String SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_1 = "sdp1";
    public static final String SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_10 = "sdp10";
    public static final String SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_11 = "sdp11";
    public static final String SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_12 = "sdp12";
    public static final String SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_2 = "sdp2";
    public static final String SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_3 = "sdp3";
    public static final String SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_4 = "sdp4";
    public static final String SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_5 = "sdp5";
    public static final String SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_6 = "sdp6";
    public static final String SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_7 = "sdp7";
    public static final String SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_8 = "sdp8";
    public static final String SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_9 = "sdp9";
    /**
     * Public and mutable; both methods read it, so it must be non-null before either runs.
     */
    public Context context;

    public GppStringComputer(Context context) {
        this.context = context;
    }

    public void computeUsNationalString() {
        try {
            Context context = this.context;
            // The multi-profile flag is stored as a string and parsed with false as the fallback,
            // so when the key is missing the default-user store is used.
            SharedPreferences defaultUserPrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0);
            boolean multiProfileEnabled = ConfigUtils.parseBoolean(context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
                    .getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()), false);
            SharedPreferences templatePrefs = defaultUserPrefs;
            if (multiProfileEnabled) {
                // OtPreferences wraps the default-user store with the active profile id; an absent
                // id is passed as an empty string.
                templatePrefs = new OtPreferences(context, defaultUserPrefs, defaultUserPrefs.getString("OT_ACTIVE_PROFILE_ID", ""));
            }
            SharedPreferences gppPrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0);
            if (ConfigUtils.parseBoolean(context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
                    .getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString()), false)) {
                gppPrefs = new OtPreferences(context, gppPrefs, gppPrefs.getString("OT_ACTIVE_PROFILE_ID", ""));
            }
            new GppDataStorage(context);
            // Only the US national template (or an explicit override) produces a string
            boolean skip = true;
            // If GPP is disabled, skip stays true and nothing is written.
            if (gppPrefs.getBoolean("OT_GPP_IS_ENABLED", false)) {
                String templateType = templatePrefs.getString("OT_TEMPLATE_TYPE", "");
                if (StringUtils.isNullOrEmpty(templateType)) {
                    templateType = "";
                }
                // Example: a template type of "OTHER" with OT_USE_GPP_USNATIONAL true becomes
                // "USNATIONAL" and proceeds; "usnational" would also match because the comparison
                // ignores case.
                String effectiveType = templatePrefs.getBoolean("OT_USE_GPP_USNATIONAL", false) ? "USNATIONAL" : templateType;
                skip = !"USNATIONAL".equalsIgnoreCase(effectiveType);
            }
            if (skip) {
                return;
            }
            String buildGppString = buildGppString();
            OTLogger.a(4, "OneTrust", "Gpp - US NATIONAL String : " + buildGppString);
            // An empty result, from missing or empty category data, leaves any previously stored
            // string in place.
            if (!StringUtils.isNullOrEmpty(buildGppString)) {
                PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("IABGPP_7_String", buildGppString).apply();
            }
        } catch (Exception e) {
            OTLogger.a(6, "OneTrust", "computeUSNationalString failed:" + e);
        }
    }

    public String buildGppString() throws JSONException {
        Context context = this.context;
        // Reads come from the default-user store, or from the active profile's store when
        // multi-profile is enabled, matching the checks in computeUsNationalString.
        SharedPreferences prefs = AndroidUtils.getPrefs("com.onetrust.otpublishers.headless.preference", "OTT_DEFAULT_USER", context, 0);
        SharedPreferences defaultUserPrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
        if (AndroidUtils.readBoolean(Boolean.FALSE, defaultUserPrefs, "OT_ENABLE_MULTI_PROFILE", false)) {
            prefs = new OtPreferences(context, prefs, prefs.getString("OT_ACTIVE_PROFILE_ID", ""));
        }
        new GppDataStorage(context);
        String serverData = prefs.getString("OT_GPP_SERVER_DATA", "");
        JSONObject gppData = new JSONObject();
        if (!StringUtils.isNullOrEmpty(serverData)) {
            try {
                gppData = new JSONObject(serverData);
            } catch (JSONException e) {
                StringBuilders.logException("GPPStringHandlergetGppData failed :", e, 6, "OneTrust");
            }
        }
        if (!gppData.has("categoryIds")) {
            return "";
        }
        // getJSONObject throws JSONException if categoryIds exists but is not an object;
        // computeUsNationalString catches it.
        JSONObject categoryIds = gppData.getJSONObject("categoryIds");
        JSONObject general = new JSONObject();
        // general stays an empty object when absent or empty, so every optBoolean and optString on
        // it below yields false or an empty string.
        if (gppData.has("general") && !TextBoundaryUtils.isEmpty(gppData.getJSONObject("general"))) {
            general = gppData.getJSONObject("general");
        }
        if (TextBoundaryUtils.isEmpty(categoryIds)) {
            return "";
        }
        GppCategoryHelper helper = new GppCategoryHelper(this.context);
        // Each notice is 1 when GppCategoryHelper finds the category id stored under that key,
        // else 0; a missing key passes an empty string.
        int sharingNotice = helper.isCategoryPresent(categoryIds.optString("sharePI")) ? 1 : 0;
        int saleNotice = helper.isCategoryPresent(categoryIds.optString("salePI")) ? 1 : 0;
        int targetingNotice = helper.isCategoryPresent(categoryIds.optString("targetedAd")) ? 1 : 0;
        int saleOptOut = helper.getConsentValue(categoryIds.optString("salePI"));
        int sharingOptOut = helper.getConsentValue(categoryIds.optString("sharePI"));
        int targetedOptOut = helper.getConsentValue(categoryIds.optString("targetedAd"));
        int personalData = helper.getConsentValue(categoryIds.optString("personalData"));
        int knownChildSell = 0;
        int knownChildShare = 0;
        // Both known-child values stay 0 unless general.knownChildApplicable is true; the zeros
        // are still appended, so the field is always present.
        if (general.optBoolean("knownChildApplicable")) {
            knownChildSell = helper.getConsentValue(categoryIds.optString("personalDataConsentAboveAge"));
            knownChildShare = helper.getConsentValue(categoryIds.optString("personalDataConsentBelowAge"));
        }
        HashMap knownChild = new HashMap<>();
        knownChild.put(KNOWN_CHILD_SELL_KEY, knownChildSell);
        knownChild.put(KNOWN_CHILD_SHARE_KEY, knownChildShare);
        StringBuilder knownChildBits = new StringBuilder();
        String[] knownChildKeys = {KNOWN_CHILD_SELL_KEY, KNOWN_CHILD_SHARE_KEY};
        // Every lookup succeeds because both keys were just put; each value goes through
        // BitStrings.toBinary with width 2, sell first.
        for (String key : knownChildKeys) {
            Integer value = (Integer) knownChild.get(key);
            if (value != null) {
                knownChildBits.append(BitStrings.toBinary(value.intValue(), 2));
            }
        }
        int race = 0;
        int religion = 0;
        int health = 0;
        int sexualOrientation = 0;
        int immigration = 0;
        int genetic = 0;
        int biometric = 0;
        int geolocation = 0;
        int sensitivePI = 0;
        int sensitiveSI = 0;
        int unionMembership = 0;
        int communication = 0;
        // All twelve sensitive categories stay 0 unless sensitiveDataProcessApplicable is true.
        if (general.optBoolean("sensitiveDataProcessApplicable")) {
            race = helper.getConsentValue(categoryIds.optString("race"));
            religion = helper.getConsentValue(categoryIds.optString("religion"));
            health = helper.getConsentValue(categoryIds.optString("health"));
            sexualOrientation = helper.getConsentValue(categoryIds.optString("sexualOrientation"));
            immigration = helper.getConsentValue(categoryIds.optString("immigration"));
            genetic = helper.getConsentValue(categoryIds.optString("genetic"));
            biometric = helper.getConsentValue(categoryIds.optString("biometric"));
            geolocation = helper.getConsentValue(categoryIds.optString("geolocation"));
            sensitivePI = helper.getConsentValue(categoryIds.optString("sensitivePI"));
            sensitiveSI = helper.getConsentValue(categoryIds.optString("sensitiveSI"));
            unionMembership = helper.getConsentValue(categoryIds.optString("unionMembership"));
            communication = helper.getConsentValue(categoryIds.optString("communication"));
        }
        HashMap sensitiveData = new HashMap<>();
        sensitiveData.put(SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_1, race);
        sensitiveData.put(SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_2, religion);
        sensitiveData.put(SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_3, health);
        sensitiveData.put(SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_4, sexualOrientation);
        sensitiveData.put(SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_5, immigration);
        sensitiveData.put(SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_6, genetic);
        sensitiveData.put(SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_7, biometric);
        sensitiveData.put(SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_8, geolocation);
        sensitiveData.put(SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_9, sensitivePI);
        sensitiveData.put(SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_10, sensitiveSI);
        sensitiveData.put(SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_11, unionMembership);
        sensitiveData.put(SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_12, communication);
        // The key array, not the HashMap, fixes the order sdp1 through sdp12 in the joined bits.
        StringBuilder sensitiveBits = GppCategoryHelper.buildBitString(sensitiveData, new String[]{SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_1, SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_2, SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_3, SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_4, SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_5, SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_6, SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_7, SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_8, SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_9, SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_10, SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_11, SENSITIVE_DATA_OPT_CAT_NUMERIC_ORDER_12});
        // sensitiveNotice is 1 when any '1' appears in the twelve joined values, for example when
        // only health is nonzero, and 0 when none appears.
        int sensitiveNotice = sensitiveBits.toString().contains("1") ? 1 : 0;
        boolean mspaEnabled = general.optBoolean("isMSPAEnabled");
        // mspaCovered follows the enabled flag even when no option mode is configured.
        int mspaCovered = helper.toBit(mspaEnabled);
        int mspaServiceProvider = 0;
        int mspaOptOut = 0;
        // Mode bits are set only when MSPA is enabled and a mode is given: exactly "Opt-Out" gives
        // opt-out 1 and service-provider 0, any other non-empty value gives the reverse, and
        // otherwise both stay 0.
        if (mspaEnabled) {
            String optionMode = general.optString("mspaOptionMode");
            if (!StringUtils.isNullOrEmpty(optionMode)) {
                boolean isOptOut = "Opt-Out".equals(optionMode);
                mspaOptOut = helper.toBit(isOptOut);
                mspaServiceProvider = helper.toBit(!isOptOut);
            }
        }
        HashMap fields = new HashMap<>();
        // Each putBitFields call stores three value, width and name triples: Version is 1 with
        // width 6, and the notices use width 2.
        StringUtils2.putBitFields(1, 6, fields, "Version", sharingNotice, 2, "sharingNotice", saleNotice, 2, "saleOptOutNotice");
        // sharingOptOutNotice reuses sharingNotice and sensitiveDataLimitNotice reuses
        // sensitiveNotice, so each pair always carries the same value.
        StringUtils2.putBitFields(sharingNotice, 2, fields, "sharingOptOutNotice", targetingNotice, 2, "targetingAdNotice", sensitiveNotice, 2,
                "sensitiveDataProcessingNotice");
        StringUtils2.putBitFields(sensitiveNotice, 2, fields, "sensitiveDataLimitNotice", saleOptOut, 2, "saleOptOut", sharingOptOut, 2, "sharingOptOut");
        fields.put("targetOptOut", BitStrings.toBinary(targetedOptOut, 2));
        fields.put("personalData", BitStrings.toBinary(personalData, 2));
        fields.put("knownChildApplicable", knownChildBits.toString());
        fields.put("sensitiveDataOptOut", sensitiveBits.toString());
        fields.put("mspaCovered", BitStrings.toBinary(mspaCovered, 2));
        fields.put("mspaOptOutMode", BitStrings.toBinary(mspaOptOut, 2));
        fields.put("mspaServiceProvMode", BitStrings.toBinary(mspaServiceProvider, 2));
        // The key array sets the encoded layout: sensitiveDataOptOut comes before
        // knownChildApplicable and personalData, so reordering it changes the string.
        // GppEncoder.encode then turns the joined bits into the stored text.
        return GppEncoder.encode(BitFieldJoiner.join(fields,
                new String[]{"Version", "sharingNotice", "saleOptOutNotice", "sharingOptOutNotice", "targetingAdNotice",
                "sensitiveDataProcessingNotice", "sensitiveDataLimitNotice", "saleOptOut", "sharingOptOut",
                "targetOptOut", "sensitiveDataOptOut", "knownChildApplicable", "personalData", "mspaCovered",
                "mspaOptOutMode", "mspaServiceProvMode"}));
    }

    /**
     * Leaves context null; assign the field before calling either method.
     */
    public GppStringComputer() {}
}
