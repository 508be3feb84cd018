/*
 * Keeps a registry of GPP preference keys, each tagged with a type code (30 for strings, 10 for
 * ints), and uses it to write, clear and export the stored values. The constructor builds the
 * registry through initKeyTypes, which also reads a flag from the "OTT_DEFAULT_USER" preferences
 * to pick one of two TCFEU2 keys. saveGppData writes the header values and the section id.
 * clearStoredKeys removes every registered key. addStoredValues copies stored ones into a
 * JSONObject, reading each key with the getter its code names. putStoredStringIfPresent copies one
 * string back from JSON into storage.
 */
package unnamed;

import android.content.Context;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GppDataStorage {
    public PrefsStore storage;
    public Context context;
    /**
     * Codes are compared with equals in addStoredValues, so any key whose code is neither of these
     * two is never exported.
     */
    public static final Integer TYPE_STRING = 30;

    public static final Integer TYPE_INT = 10;

    /**
     * Filled per instance; clearStoredKeys and addStoredValues act only on the keys present here.
     */
    public Map<String, Integer> keyTypes = new HashMap<>();

    /**
     * put overwrites existing entries, so calling this again adds no duplicates. Keys from earlier
     * calls stay, though, so if the flag changes between calls both UseNonStandard keys end up
     * registered.
     */
    public final void initKeyTypes() {
        // Init header key types
        keyTypes.put("IABGPP_HDR_GppString", TYPE_STRING);
        keyTypes.put("IABGPP_HDR_Version", TYPE_INT);
        keyTypes.put("IABGPP_HDR_Sections", TYPE_STRING);

        // Init other key types
        keyTypes.put("IABGPP_GppSID", TYPE_STRING);
        keyTypes.put("IABGPP_2_String", TYPE_STRING);
        keyTypes.put("IABGPP_6_String", TYPE_STRING);
        keyTypes.put("IABGPP_7_String", TYPE_STRING);
        keyTypes.put("IABGPP_8_String", TYPE_STRING);
        keyTypes.put("IABGPP_9_String", TYPE_STRING);
        keyTypes.put("IABGPP_10_String", TYPE_STRING);
        keyTypes.put("IABGPP_12_String", TYPE_STRING);
        keyTypes.put("IABGPP_11_String", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_CmpSdkID", TYPE_INT);
        keyTypes.put("IABGPP_TCFEU2_CmpSdkVersion", TYPE_INT);
        keyTypes.put("IABGPP_TCFEU2_PolicyVersion", TYPE_INT);
        keyTypes.put("IABGPP_TCFEU2_gdprApplies", TYPE_INT);
        keyTypes.put("IABGPP_TCFEU2_PublisherCC", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PurposeOneTreatment", TYPE_INT);
        // Read from a separate preferences file; when the flag is absent it counts as false, which
        // registers UseNonStandardStacks.
        boolean isIab2V2TypeFlag = new PreferencesProvider(context, "OTT_DEFAULT_USER").getPreferences().getBoolean("IS_IAB2_V2_TEMPLATE_FLAG", false);
        PrefUtils.logBoolean("Is iab2V2TypeFlag = ", isIab2V2TypeFlag, 3, "IAB2V2Flow");
        if (isIab2V2TypeFlag) {
            keyTypes.put("IABGPP_TCFEU2_UseNonStandardTexts", TYPE_INT);
        } else {
            keyTypes.put("IABGPP_TCFEU2_UseNonStandardStacks", TYPE_INT);
        }
        keyTypes.put("IABGPP_TCFEU2_VendorConsents", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_VendorLegitimateInterests", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PurposeConsents", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PurposeLegitimateInterests", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_SpecialFeaturesOptIns", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherConsent", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherLegitimateInterests", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherCustomPurposesConsents", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherCustomPurposesLegitimateInterests", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions1", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions2", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions3", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions4", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions5", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions6", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions7", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions8", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions9", TYPE_STRING);
        keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions10", TYPE_STRING);
        keyTypes.put("IABGPP_USP1_Version", TYPE_INT);
        keyTypes.put("IABGPP_USP1_Notice", TYPE_STRING);
        keyTypes.put("IABGPP_USP1_OptOut", TYPE_STRING);
        keyTypes.put("IABGPP_USP1_LSPACovered", TYPE_STRING);
    }

    /**
     * context must be assigned before initKeyTypes runs, because initKeyTypes uses it to read the
     * template flag.
     */
    public GppDataStorage(Context context) {
        this.storage = new PrefsStore(context);
        this.context = context;
        initKeyTypes();
    }

    public void saveGppData(String gppString, String gppSectionIds, String gppSectionId) {
        OTLogger.a(3, "GppDataStorage", "Saving Gpp data to default Shared Preferences");

        // Save GPP string
        OTLogger.a(3, "OneTrust", "Gpp string: " + gppString);
        PrefUtils.putStringPref(storage.prefs, "IABGPP_HDR_GppString", gppString);

        // Save GPP version
        int gppVersion = 1;
        OTLogger.a(3, "GppDataStorage", "Gpp version: " + gppVersion);
        // Always writes 1, and writes it as an int to match the TYPE_INT entry that
        // addStoredValues reads with getInt; storing it under another type would make that read
        // fail.
        storage.prefs.edit().putInt("IABGPP_HDR_Version", gppVersion).apply();

        // Save Gpp section ids
        OTLogger.a(3, "GppDataStorage", "Gpp Section Ids: " + gppSectionIds);
        storage.prefs.edit().putString("IABGPP_HDR_Sections", gppSectionIds).apply();

        // Save  Gpp current region section id
        OTLogger.a(3, "GppDataStorage", "Gpp current region section id: " + gppSectionId);
        PrefUtils.putStringPref(storage.prefs, "IABGPP_GppSID", gppSectionId);
    }

    public void clearStoredKeys() {
        // Rebuilds the registry if it was emptied, so clearing still covers every known key.
        if (keyTypes.isEmpty()) {
            initKeyTypes();
        }
        if (keyTypes.keySet().isEmpty()) {
            return;
        }
        for (String key : keyTypes.keySet()) {
            // Blank keys are skipped rather than passed to removeKey.
            if (!StringUtils.isBlank(key)) {
                storage.removeKey(key);
            }
        }
    }

    /**
     * Copies each registered key that is stored into the JSON; storage is left as it was.
     */
    public final void addStoredValues(JSONObject json) throws JSONException {
        for (String key : keyTypes.keySet()) {
            if (StringUtils.isBlank(key)) {
                continue;
            }

            Integer keyType = keyTypes.get(key);

            // The contains check leaves absent keys out of the JSON instead of writing the -1 or
            // "" defaults; for example, a stored version of 1 becomes "IABGPP_HDR_Version": 1.
            if (TYPE_INT.equals(keyType) && storage.prefs.contains(key)) {
                int value = storage.prefs.getInt(key, -1);
                json.put(key, value);
            }

            // Each key matches at most one of the two type checks, so it is written to the JSON at
            // most once.
            if (TYPE_STRING.equals(keyType) && storage.prefs.contains(key)) {
                String value = storage.prefs.getString(key, "");
                json.put(key, value);
            }
        }
    }

  /**
   * Does nothing when the key is absent; when present, the value goes through optString, so a
   * non-string JSON value is stored in its string form.
   */
  public final void putStoredStringIfPresent(JSONObject json, String key) {
    if (json.has(key)) {
      String value = json.optString(key);
      PrefUtils.putStringPref(storage.prefs, key, value);
    }
  }
}
