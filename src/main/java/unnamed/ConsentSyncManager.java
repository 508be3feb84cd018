/*
 * Copies the consent stored in a sync group of the consent profile into local storage.
 * applyTcfConsent is the entry point: it finds the group named by OT_SYNC_GROUP_ID inside the
 * profile's fetch.syncGroups and writes its decoded TC fields as IAB keys into the default shared
 * preferences. It then derives per-vendor and per-purpose state through updateVendorStatus and
 * saveConsentablePurposes, and re-applies group data through applyCultureDomainData. When Google
 * vendors are enabled, it also stores the additional-consent string and marks each active Google
 * vendor as consented or not. When the multi-profile flag is on, the active profile's preferences
 * are used instead of the default user's.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsentSyncManager {
    public final Context context;
    /**
     * Destination for derived JSON such as the active vendor list and the consentable purposes,
     * opened for the default user name.
     */
    public final PreferencesProvider profileStore;
    /**
     * Source of the stored profile data, sync group id, vendor list and config that the methods
     * below read.
     */
    public final ConsentStore consentStore;
    /**
     * The app's default shared preferences; the IAB keys taken from the decoded TC data are
     * written here, and the stored TC string is read back from here.
     */
    public final SharedPreferences preferences;

    public ConsentSyncManager(Context context) {
        this.context = context;
        this.consentStore = new ConsentStore(context);
        this.profileStore = new PreferencesProvider(context, "OTT_DEFAULT_USER");
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Reads the culture domain JSON from the active profile's preferences and, if the checker
     * reports sync as enabled for it, hands its Groups array to GroupSyncer. It returns without
     * doing anything when no data is stored, when the data fails to parse, or when it parses to an
     * empty object.
     */
    public void applyCultureDomainData() throws JSONException {
        Context ctx = this.context;
        SharedPreferences prefs = AndroidUtils.getPrefs("com.onetrust.otpublishers.headless.preference", "OTT_DEFAULT_USER", ctx, 0);
        SharedPreferences multiProfilePrefs = ctx.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
        // The multi-profile flag defaults to false, so without it the default user's preferences
        // in prefs are read.
        boolean isMultiProfile = AndroidUtils.getBooleanPref(Boolean.FALSE, multiProfilePrefs, "OT_ENABLE_MULTI_PROFILE", false);
        SharedPreferences otPrefs = null;
        boolean useOtPrefs = false;
        if (isMultiProfile) {
            String activeProfileId = prefs.getString("OT_ACTIVE_PROFILE_ID", "");
            otPrefs = new OtPreferences(ctx, prefs, activeProfileId);
            useOtPrefs = true;
        }
        String cultureDomainDataJson = "";
        try {
            // otPrefs is chosen only when the flag was set; otherwise it stays null and prefs is
            // used.
            SharedPreferences source = useOtPrefs ? otPrefs : prefs;
            String json = source.getString("OTT_CULTURE_DOMAIN_DATA", "");
            JSONObject data = null;
            if (!StringUtils.isEmpty(json)) {
                try {
                    data = new JSONObject(json);
                } catch (JSONException e) {
                    // A parse failure is logged at level 6 and falls through to an empty object,
                    // which ends the method at the empty check below.
                    OTLogger.a(6, "OneTrust", "error while returning culture domain data, err: " + e.getMessage());
                }
            }
            if (data == null) {
                data = new JSONObject();
            }
            // An empty object leaves the string empty as well, so stored {} is handled the same as
            // missing data.
            if (data.length() > 0) {
                cultureDomainDataJson = data.toString();
            }
        } catch (Exception e) {
            // Any other exception while reading is logged at level 3 and also leaves the string
            // empty, so the method returns without syncing.
            AndroidUtils.logException(e, StringBuilders.newBuilder("empty data as SDK not yet initialized "), 3, "OneTrust");
        }
        if (StringUtils.isEmpty(cultureDomainDataJson)) return;
        JSONObject root = new JSONObject(cultureDomainDataJson);
        ConsentGroupChecker checker = new ConsentGroupChecker(this.context);
        if (checker.isSyncEnabled(root)) {
            GroupSyncer syncer = new GroupSyncer(this.context);
            // getJSONArray throws JSONException to the caller when the data has no Groups array.
            JSONArray groups = root.getJSONArray("Groups");
            syncer.updateGroups(groups, false, new JSONObject());
        }
    }

    /**
     * Rewrites each stored vendor's consent and legIntStatus from the TC bit strings, where vendor
     * id N reads the character at position N. A length of -1 stands for a null or empty string and
     * makes every lookup return 0. The list is saved under OT_IAB_ACTIVE_VENDORLIST only if at
     * least one vendor changed. Example: with vendorConsents "0110", vendor id 3 gets consent 1
     * and vendor id 7, past the end, gets 0.
     */
    public void updateVendorStatus(String vendorConsents, String vendorLegIntState) throws JSONException {
        int consentLength = StringUtils.isEmpty(vendorConsents) ? -1 : vendorConsents.length();
        int legIntLength = StringUtils.isEmpty(vendorLegIntState) ? -1 : vendorLegIntState.length();
        boolean updated = false;
        JSONObject vendors = this.consentStore.getVendors();
        if (vendors == null) {
            OTLogger.a(4, "IABTCStringParser", "Empty vendor array, not updating the vendor status. Vendor status will be updated once vendor details fetched.");
            return;
        }
        Iterator keys = vendors.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            JSONObject vendor = vendors.getJSONObject(key);
            // getInt throws if a vendor entry lacks an id, which aborts the update before anything
            // is saved.
            int vendorId = vendor.getInt("id");
            boolean consentChanged = updateConsentValue(vendorConsents, consentLength, vendor, vendorId, "consent");
            boolean legIntChanged = updateConsentValue(vendorLegIntState, legIntLength, vendor, vendorId, "legIntStatus");
            // Both updates have already run before this test, so neither one is skipped by
            // short-circuiting.
            if (consentChanged || legIntChanged) {
                vendors.put(key, vendor);
                updated = true;
            }
        }
        if (updated) {
            // The vendor list was read through consentStore but is written through profileStore.
            SharedPreferences.Editor editor = this.profileStore.getPreferences().edit();
            StringBuilders.saveJson(vendors, editor, "OT_IAB_ACTIVE_VENDORLIST");
        }
    }

    /**
     * Stores the new digit and returns true only when the vendor already holds a non-negative
     * value under key that differs from it. A missing key reads as -1 and is left alone, so a
     * vendor at -1 never gains that field. Example: a stored consent of 1 and a digit of 0 stores
     * 0 and returns true.
     */
    public static boolean updateConsentValue(String source, int length, JSONObject vendor, int id, String key) throws JSONException {
        int current = vendor.optInt(key, -1);
        if (current >= 0) {
            int value = getConsentDigit(source, id, length);
            if (value != current) {
                vendor.put(key, value);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the consentable-purpose maps from the three TC bit strings and merges them into the
     * JSON stored under OTT_IAB_CONSENTABLE_PURPOSES, keeping that object's other fields. Each map
     * is keyed by the 1-based position as a string: purposes 1 to 11, legitimate-interest purposes
     * 2 to 11, and special features 1 to 2. Positions past a string's end, and every position of a
     * null or empty string, get 0.
     */
    public void saveConsentablePurposes(String purposes, String legIntPurposes, String specialFeatures) throws JSONException {
        int pLen = (purposes != null && !StringUtils.isEmpty(purposes)) ? purposes.length() : -1;
        int liLen = (legIntPurposes != null && !StringUtils.isEmpty(legIntPurposes)) ? legIntPurposes.length() : -1;
        int sfLen = (specialFeatures != null && !StringUtils.isEmpty(specialFeatures)) ? specialFeatures.length() : -1;

        String key = "OTT_IAB_CONSENTABLE_PURPOSES";
        SharedPreferences source = consentStore.preferencesStore.getPreferences();
        String json = source.getString(key, "");
        JSONObject root = null;
        if (!StringUtils.isEmpty(json)) {
            // A malformed stored value throws JSONException out of this method before anything is
            // written.
            root = new JSONObject(json);
        }
        if (root == null) {
            root = new JSONObject();
        }
        JSONObject purposeObj = new JSONObject();
        JSONObject legIntObj = new JSONObject();
        JSONObject featureObj = new JSONObject();
        // Example: purposes "1101" gives pLen 4 and the map {1:1, 2:1, 3:0, 4:1}, with 5 to 11 set
        // to 0.
        putConsentDigits(purposes, purposeObj, 1, pLen, 11);
        putConsentDigits(legIntPurposes, legIntObj, 2, liLen, 11);
        putConsentDigits(specialFeatures, featureObj, 1, sfLen, 2);
        root.put("purposes", purposeObj);
        root.put("purposeLegitimateInterests", legIntObj);
        root.put("special_feature_opt_ins", featureObj);
        // The merged object is read from consentStore's preferences but saved to profileStore's.
        SharedPreferences dest = profileStore.getPreferences();
        SharedPreferences.Editor editor = dest.edit();
        StringBuilders.saveJson(root, editor, key);
    }

    /**
     * Returns the digit at the 1-based index of s, or 0 when s is null or empty or index lies
     * outside 1..maxIndex. Callers pass the string's length as maxIndex, or -1 for an empty
     * string, which rejects every index. Example: s "1011" with index 2 and maxIndex 4 reads
     * charAt(1), which is '0', and returns 0; index 5 returns 0 without reading.
     */
    public static int getConsentDigit(String s, int index, int maxIndex) {
        if (s == null || StringUtils.isEmpty(s) || index <= 0 || index > maxIndex) {
            return 0;
        }
        String digit = String.valueOf(s.charAt(index - 1));
        // A character that is not a digit makes parseInt throw NumberFormatException.
        return Integer.parseInt(digit);
    }

    /**
     * Writes one entry for each position from start to end inclusive; each key is the position as
     * a string and each value is its digit from getConsentDigit.
     */
    public static void putConsentDigits(String source, JSONObject target, int start, int length, int end) throws JSONException {
        int i = start;
        while (i <= end) {
            int digit = getConsentDigit(source, i, length);
            target.put(String.valueOf(i), digit);
            i++;
        }
    }

    /**
     * Returns the fetch.syncGroups object from the stored OT_PROFILE_DATA, or a new empty object
     * when the data is missing or unparseable, or lacks either level.
     */
    public final JSONObject getSyncGroups() throws JSONException {
        JSONObject root = new JSONObject();

        JSONObject profileData = new JSONObject();
        try {
            SharedPreferences source = this.consentStore.preferencesStore.getPreferences();
            String json = source.getString("OT_PROFILE_DATA", "");
            if (!StringUtils.isEmpty(json)) {
                profileData = new JSONObject(json);
            }
        } catch (JSONException e) {
            StringBuilders.logException(e, StringBuilders.newBuilder("error while getting profile data json, err: "), 6, "OneTrust");
        }

        // getJSONObject throws if fetch or syncGroups is present but is not an object, and that
        // exception is not caught here.
        if (profileData.has("fetch")) {
            JSONObject fetch = profileData.getJSONObject("fetch");
            if (fetch.has("syncGroups")) {
                root = fetch.getJSONObject("syncGroups");
            }
        }
        return root;
    }

    /**
     * Does nothing unless OT_SYNC_GROUP_ID names a group that is present in the sync groups. The
     * TC work below needs the group to have tcStringV2Decoded. The Google additional-consent step
     * needs only gacString and the UseGoogleVendors config flag.
     */
    public void applyTcfConsent() throws JSONException {
        String groupId = this.consentStore.preferencesStore.getPreferences().getString("OT_SYNC_GROUP_ID", "");
        if (StringUtils.isEmpty(groupId)) {
            groupId = "";
        }
        if (StringUtils.isEmpty(groupId)) {
            return;
        }

        JSONObject syncGroups = getSyncGroups();
        if (syncGroups.has(groupId)) {
            JSONObject group = syncGroups.getJSONObject(groupId);

            if (group.has("tcStringV2Decoded")) {
                JSONObject tcData = group.getJSONObject("tcStringV2Decoded");

                // Every IAB key write goes through this one editor and reaches storage only at
                // apply further down; an exception thrown before then discards all the pending
                // writes.
                SharedPreferences.Editor editor = this.preferences.edit();

                Context ctx = this.context;
                SharedPreferences prefs1 = ctx.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                SharedPreferences multiPrefs = ctx.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                boolean isMultiProfile = AndroidUtils.getBooleanPref(Boolean.FALSE, multiPrefs, "OT_ENABLE_MULTI_PROFILE", false);
                SharedPreferences otPrefs = null;
                boolean useOt = false;
                if (isMultiProfile) {
                    String activeId = prefs1.getString("OT_ACTIVE_PROFILE_ID", "");
                    otPrefs = new OtPreferences(ctx, prefs1, activeId);
                    useOt = true;
                }

                JSONObject mobileData = null;
                try {
                    SharedPreferences source = useOt ? otPrefs : prefs1;
                    String json = source.getString("OT_MOBILE_DATA", "");
                    if (!StringUtils.isEmpty(json)) {
                        mobileData = new JSONObject(json);
                    }
                } catch (JSONException e) {
                    StringBuilders.logException(e, StringBuilders.newBuilder("error while getting mobile data json, err: "), 6, "OneTrust");
                }
                if (mobileData == null) mobileData = new JSONObject();

                // GPP counts as enabled only when OT_MOBILE_DATA holds gppData.general.isEnabled
                // set to true; data that is missing or fails to parse leaves it false.
                JSONObject gppData = mobileData.optJSONObject("gppData");
                boolean gppEnabled = false;
                if (!TextBoundaryUtils.isEmpty(gppData)) {
                    JSONObject general = gppData.optJSONObject("general");
                    if (!TextBoundaryUtils.isEmpty(general)) {
                        gppEnabled = general.optBoolean("isEnabled");
                    }
                }

                String cmpSdkId, cmpSdkVersion, policyVersion, useNonStandardStacks, useNonStandardTexts, gdprApplies, purposeOneTreatment, purposeConsents, legIntPurposes, tcString, publisherCC, specialFeaturesOptIns, vendorConsents, vendorLegIntPurposes;
                // Fourteen key names are taken from one of two families: IABGPP_TCFEU2_ names when
                // GPP is enabled, and IABTCF_ names otherwise.
                if (gppEnabled) {
                    cmpSdkId = "IABGPP_TCFEU2_CmpSdkID"; cmpSdkVersion = "IABGPP_TCFEU2_CmpSdkVersion"; policyVersion = "IABGPP_TCFEU2_PolicyVersion";
                    useNonStandardStacks = "IABGPP_TCFEU2_UseNonStandardStacks"; useNonStandardTexts = "IABGPP_TCFEU2_UseNonStandardTexts"; gdprApplies = "IABGPP_TCFEU2_gdprApplies";
                    purposeOneTreatment = "IABGPP_TCFEU2_PurposeOneTreatment"; purposeConsents = "IABGPP_TCFEU2_PurposeConsents"; legIntPurposes = "IABGPP_TCFEU2_PurposeLegitimateInterests";
                    tcString = "IABGPP_2_String"; publisherCC = "IABGPP_TCFEU2_PublisherCC"; specialFeaturesOptIns = "IABGPP_TCFEU2_SpecialFeaturesOptIns";
                    vendorConsents = "IABGPP_TCFEU2_VendorConsents"; vendorLegIntPurposes = "IABGPP_TCFEU2_VendorLegitimateInterests";
                } else {
                    cmpSdkId = "IABTCF_CmpSdkID"; cmpSdkVersion = "IABTCF_CmpSdkVersion"; policyVersion = "IABTCF_PolicyVersion";
                    useNonStandardStacks = "IABTCF_UseNonStandardStacks"; useNonStandardTexts = "IABTCF_UseNonStandardTexts"; gdprApplies = "IABTCF_gdprApplies";
                    purposeOneTreatment = "IABTCF_PurposeOneTreatment"; purposeConsents = "IABTCF_PurposeConsents"; legIntPurposes = "IABTCF_PurposeLegitimateInterests";
                    tcString = "IABTCF_TCString"; publisherCC = "IABTCF_PublisherCC"; specialFeaturesOptIns = "IABTCF_SpecialFeaturesOptIns";
                    vendorConsents = "IABTCF_VendorConsents"; vendorLegIntPurposes = "IABTCF_VendorLegitimateInterests";
                }

                // Each field is copied only if it is present in the decoded data, so keys it lacks
                // keep whatever value is already stored.
                if (tcData.has("cmpId")) editor.putInt(cmpSdkId, tcData.getInt("cmpId"));
                if (tcData.has("cmpVersion")) editor.putInt(cmpSdkVersion, tcData.getInt("cmpVersion"));
                if (tcData.has("tcfPolicyVersion")) editor.putInt(policyVersion, tcData.getInt("tcfPolicyVersion"));

                if (this.consentStore.isGppEnabled()) {
                    if (tcData.has("useNonStandardStacks")) editor.putInt(useNonStandardTexts, tcData.getBoolean("useNonStandardStacks") ? 1 : 0);
                } else {
                    if (tcData.has("useNonStandardStacks")) editor.putInt(useNonStandardStacks, tcData.getBoolean("useNonStandardStacks") ? 1 : 0);
                }

                // Boolean fields are stored as the int 1 or 0.
                if (tcData.has("gdprApplies")) editor.putInt(gdprApplies, tcData.getBoolean("gdprApplies") ? 1 : 0);
                if (tcData.has("purposeOneTreatment")) editor.putInt(purposeOneTreatment, tcData.getBoolean("purposeOneTreatment") ? 1 : 0);
                if (tcData.has("publisherCC")) editor.putString(publisherCC, tcData.getString("publisherCC"));

                // This is read before editor.apply() runs, so the compared value is the one stored
                // before this sync. It reads the TC string key of the key family being
                // written.
                String existingTcString = this.preferences.getString(tcString, "");
                if (tcData.has("tcString") && !tcData.optString("tcString", "").equals(existingTcString)) {
                    OTLogger.a(3, "IABTCStringParser", "TC string in device and consent profile do not match, updated value");

                    Context ctx2 = this.context;
                    SharedPreferences p1 = ctx2.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    SharedPreferences mp1 = ctx2.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    boolean isMP = AndroidUtils.getBooleanPref(Boolean.FALSE, mp1, "OT_ENABLE_MULTI_PROFILE", false);
                    SharedPreferences otPrefs2 = null; boolean useOt2 = false;
                    if (isMP) { String aid = p1.getString("OT_ACTIVE_PROFILE_ID", ""); otPrefs2 = new OtPreferences(ctx2, p1, aid); useOt2 = true; }

                    SharedPreferences p2 = ctx2.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    if (AndroidUtils.getBooleanPref(Boolean.FALSE, ctx2.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0), "OT_ENABLE_MULTI_PROFILE", false)) {
                        String aid2 = p2.getString("OT_ACTIVE_PROFILE_ID", "");
                        SharedPreferences profilePrefs2 = ctx2.getSharedPreferences(StringBuilders.newBuilder("com.onetrust.otpublishers.headless.preference.OTT_USER_").append(new ProfileKeyHelper(ctx2).getProfileKey(aid2)).toString(), 0);
                        p2.edit();
                        profilePrefs2.edit();
                    }

                    SharedPreferences p3 = ctx2.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    if (AndroidUtils.getBooleanPref(Boolean.FALSE, ctx2.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0), "OT_ENABLE_MULTI_PROFILE", false)) {
                        String aid3 = p3.getString("OT_ACTIVE_PROFILE_ID", "");
                        SharedPreferences profilePrefs3 = ctx2.getSharedPreferences(StringBuilders.newBuilder("com.onetrust.otpublishers.headless.preference.OTT_USER_").append(new ProfileKeyHelper(ctx2).getProfileKey(aid3)).toString(), 0);
                        p3.edit();
                        profilePrefs3.edit();
                    }

                    OTLogger.a(3, "ContentValues", "saveSyncNotificationShowFlag: true");
                    // Passes the active profile's preferences when multi-profile is on, and the
                    // default user's otherwise.
                    StringUtils2.showSyncNotification(useOt2 ? otPrefs2 : p1, "OT_SHOW_SYNC_NOTIFICATION", 12);
                }

                if (tcData.has("tcString")) editor.putString(tcString, tcData.getString("tcString"));

                String specialFeatures = null;
                if (tcData.has("specialFeatureOptins")) { specialFeatures = tcData.getString("specialFeatureOptins"); editor.putString(specialFeaturesOptIns, specialFeatures); }

                // These locals stay null when their fields are absent; the calls after apply turn
                // a null into a length of -1 and so write 0 for every position.
                String purposeConsentsVal = null, legIntVal = null;
                if (tcData.has("purpose")) {
                    JSONObject purpose = tcData.getJSONObject("purpose");
                    if (purpose.has("consents")) { purposeConsentsVal = purpose.getString("consents"); editor.putString(purposeConsents, purposeConsentsVal); }
                    if (purpose.has("legitimateInterests")) { legIntVal = purpose.getString("legitimateInterests"); editor.putString(legIntPurposes, legIntVal); }
                }

                String vendorConsentsVal = null, vendorLegIntVal = null;
                if (tcData.has("vendor")) {
                    JSONObject vendor = tcData.getJSONObject("vendor");
                    if (vendor.has("consents")) { vendorConsentsVal = vendor.getString("consents"); editor.putString(vendorConsents, vendorConsentsVal); }
                    if (vendor.has("legitimateInterests")) { vendorLegIntVal = vendor.getString("legitimateInterests"); editor.putString(vendorLegIntPurposes, vendor.getString("legitimateInterests")); }
                }

                // Five publisher key names, taken from the same family as the keys above.
                String publisherConsent, publisherLegInt, publisherCustomConsents, publisherCustomLegInt, publisherRestrictions;
                if (gppEnabled) {
                    publisherConsent = "IABGPP_TCFEU2_PublisherConsent"; publisherLegInt = "IABGPP_TCFEU2_PublisherLegitimateInterests"; publisherCustomConsents = "IABGPP_TCFEU2_PublisherCustomPurposesConsents"; publisherCustomLegInt = "IABGPP_TCFEU2_PublisherCustomPurposesLegitimateInterests"; publisherRestrictions = "IABGPP_TCFEU2_PublisherRestrictions";
                } else {
                    publisherConsent = "IABTCF_PublisherConsent"; publisherLegInt = "IABTCF_PublisherLegitimateInterests"; publisherCustomConsents = "IABTCF_PublisherCustomPurposesConsents"; publisherCustomLegInt = "IABTCF_PublisherCustomPurposesLegitimateInterests"; publisherRestrictions = "IABTCF_PublisherRestrictions";
                }
                if (tcData.has("publisher")) {
                    JSONObject publisher = tcData.getJSONObject("publisher");
                    if (publisher.has("restrictions")) {
                        JSONObject restrictions = publisher.getJSONObject("restrictions");
                        // Restrictions are copied for purpose ids 1 to 11 only, each under a key
                        // built from the family prefix and the id; other ids in the object are
                        // ignored.
                        for (int i = 1; i <= 11; i++) {
                            String key = String.valueOf(i);
                            String preferenceKey = StringUtils2.buildKey(publisherRestrictions, key);
                            if (restrictions.has(key)) editor.putString(preferenceKey, restrictions.getString(key));
                        }
                    }
                    if (publisher.has("consents")) editor.putString(publisherConsent, publisher.getString("consents"));
                    if (publisher.has("legitimateInterests")) editor.putString(publisherLegInt, publisher.getString("legitimateInterests"));
                    if (publisher.has("customPurpose")) {
                        JSONObject custom = publisher.getJSONObject("customPurpose");
                        if (custom.has("consents")) editor.putString(publisherCustomConsents, custom.getString("consents"));
                        if (custom.has("legitimateInterests")) editor.putString(publisherCustomLegInt, custom.getString("legitimateInterests"));
                    }
                }

                // Committed before the dates and the derived vendor and purpose data are stored,
                // so a failure in those later steps leaves the IAB keys saved.
                editor.apply();
                try {
                    // A JSONException from either date setter is logged and does not stop the
                    // steps below.
                    if (tcData.has("created")) consentStore.setCreated(tcData.getString("created"));
                    if (tcData.has("lastUpdated")) consentStore.setLastUpdated(tcData.getString("lastUpdated"));
                } catch (JSONException e) {
                    StringBuilders.logException(e, StringBuilders.newBuilder("Error on saving tcstring created and updated date. Error msg = "), 6, "IABTCStringParser");
                }

                // Runs on this sync's strings, so a string missing from the decoded data sets
                // every tracked vendor value to 0 instead of keeping it.
                updateVendorStatus(vendorConsentsVal, vendorLegIntVal);

                saveConsentablePurposes(purposeConsentsVal, legIntVal, specialFeatures);

                // isServiceSpecific is saved to the active profile's preferences, not to the
                // default shared preferences that hold the IAB keys.
                if (tcData.has("isServiceSpecific")) {
                    boolean isServiceSpecific = tcData.getBoolean("isServiceSpecific");
                    AndroidUtils.logBoolean("saving IsServiceSpecific value: ", isServiceSpecific, 3, "IABTCStringParser");

                    Context ctx3 = this.context;
                    SharedPreferences p3 = ctx3.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    SharedPreferences mp3 = ctx3.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    boolean mp3b = AndroidUtils.getBooleanPref(Boolean.FALSE, mp3, "OT_ENABLE_MULTI_PROFILE", false);
                    SharedPreferences base3 = null; boolean use3 = false;
                    if (mp3b) { String aid3 = p3.getString("OT_ACTIVE_PROFILE_ID", ""); base3 = new OtPreferences(ctx3, p3, aid3); use3 = true; }
                    (use3 ? base3 : p3).edit().putBoolean("isServiceSpecific", isServiceSpecific).apply();
                }

                // Runs last, after the new TC data has been stored.
                applyCultureDomainData();
            }

            // This branch sits outside the TC branch, so a group without decoded TC data can still
            // update the Google vendors.
            if (this.consentStore.getConfig().optBoolean("UseGoogleVendors", false) && group.has("gacString")) {
                String gac = group.getString("gacString");
                if (gac != null && !StringUtils.isEmpty(gac)) {
                    PreferenceManager.getDefaultSharedPreferences(this.context)
                            .edit()
                            .putString("IABTCF_AddtlConsent", gac)
                            .apply();

                    Context ctx4 = this.context;
                    String[] consented = new String[0];
                    // Reads back the value just written, keeps only the part after the last '~',
                    // and splits it on '.' into vendor ids. Example: "1~1.35.41" gives ["1", "35",
                    // "41"]; with no '~', lastIndexOf returns -1 and the whole string is split.
                    String addtl = PreferenceManager.getDefaultSharedPreferences(ctx4).getString("IABTCF_AddtlConsent", "");
                    if (addtl != null && !StringUtils.isEmpty(addtl)) {
                        int tildeIndex = addtl.lastIndexOf("~");
                        consented = addtl.substring(tildeIndex + 1).split("\\.");
                    }
                    if (consented.length > 0) {
                        SharedPreferences p4 = ctx4.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                        SharedPreferences mp4 = ctx4.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                        boolean mp4b = AndroidUtils.getBooleanPref(Boolean.FALSE, mp4, "OT_ENABLE_MULTI_PROFILE", false);
                        SharedPreferences base4 = null; boolean use4 = false;
                        if (mp4b) { String aid4 = p4.getString("OT_ACTIVE_PROFILE_ID", ""); base4 = new OtPreferences(ctx4, p4, aid4); use4 = true; }
                        JSONObject active;
                        try {
                            // The active Google vendor list is read from the active profile's
                            // preferences; JSON that is missing or fails to parse leaves active
                            // null and skips the update.
                            String json = (use4 ? base4 : p4).getString("OT_GOOGLE_ACTIVE_VENDOR_LIST", null);
                            if (!StringUtils.isEmpty(json)) {
                                active = new JSONObject(json);
                            } else {
                                active = null;
                            }
                        } catch (JSONException e) {
                            StringBuilders.logException(e, StringBuilders.newBuilder("error while getting culture data json on getActiveGoogleVendors, err: "), 6, "OneTrust");
                            active = null;
                        }
                        if (active != null) {
                            try {
                                // Vendors that are empty or whose consent is -1 are left
                                // unchanged; every other vendor gets 1 if its id is in the
                                // consented list and 0 otherwise. A vendor without a consent field
                                // makes getInt throw, which is caught below and ends the loop, so
                                // later vendors are left as they were.
                                for (int i = 0; i < active.length(); i++) {
                                    String id = active.names().get(i).toString();
                                    JSONObject vendor = active.getJSONObject(id);
                                    if (vendor.length() > 0 && vendor.getInt("consent") != -1) {
                                        int vendorConsent = Arrays.asList(consented).contains(id) ? 1 : 0;
                                        vendor.put("consent", vendorConsent);
                                        active.put(id, vendor);
                                        Context ctx5 = context;
                                        SharedPreferences p5 = ctx5.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                                        // Here the multi-profile flag is read as a string and
                                        // parsed, not through getBooleanPref as in the other
                                        // branches.
                                        String multi5 = ctx5.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0).getString("OT_ENABLE_MULTI_PROFILE", Boolean.FALSE.toString());
                                        boolean mp5b = BannerUtils.parseBoolean(multi5, false);
                                        SharedPreferences base5 = null; boolean use5 = false;
                                        if (mp5b) { String aid5 = p5.getString("OT_ACTIVE_PROFILE_ID", ""); base5 = new OtPreferences(ctx5, p5, aid5); use5 = true; }
                                        SharedPreferences toUse = use5 ? base5 : p5;
                                        // The whole list is saved after each changed vendor, so
                                        // vendors handled before an exception stay saved.
                                        toUse.edit().putString("OT_GOOGLE_ACTIVE_VENDOR_LIST", active.toString()).apply();
                                    }
                                }
                            } catch (JSONException e) {
                                StringBuilders.logException(e, StringBuilders.newBuilder("Saved active google vendor list not found."), 3, "IABHelper");
                            }
                        }
                    }
                }
            }
        }
    }
}
