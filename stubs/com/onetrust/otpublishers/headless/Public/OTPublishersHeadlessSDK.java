// Stand-in for the consent SDK's entry point, Public.OTPublishersHeadlessSDK (com.onetrust.cmp:native-sdk
// is not served). Consent starts "not given" (status 0 for every group) and changes only through this
// class's own calls: the banner's "Accept all"/"Reject all" buttons, or updatePurposeConsent followed by
// saveConsent. Choices are kept in SharedPreferences. startSDK downloads nothing: it keeps the domain it
// is given and reports success.
package com.onetrust.otpublishers.headless.Public;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OTPublishersHeadlessSDK {
    private static final String KEY_DOMAIN = "domain";
    private static final String KEY_INTERACTION = "interaction";
    private static final String KEY_ALL = "all";
    private static final String GROUP = "group.";

    private final SharedPreferences preferences;
    private final List<OTEventListener> listeners = new ArrayList<>();
    private final Map<String, Boolean> pendingConsent = new HashMap<>();

    public OTPublishersHeadlessSDK(Context context) {
        preferences = context.getSharedPreferences("ot_consent", Context.MODE_PRIVATE);
    }

    /** The stand-in writes no log, so the level is not kept. */
    public static void enableOTSDKLog(int level) {
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    public void startSDK(String domainUrl, String domainId, String language, OTSdkParams params,
                         OTCallback callback) {
        preferences.edit().putString(KEY_DOMAIN, domainUrl + "/" + domainId).apply();
        callback.onSuccess(new OTResponse("OTSuccess", 200, "Consent data set up for " + domainId));
    }

    /** The domain data published with the consent set-up; the stand-in downloads none, so it is empty. */
    public JSONObject getDomainInfo() {
        return new JSONObject();
    }

    /** Where startSDK set the consent data up from (domain URL and id), or null before it ran. */
    public String getLastDataDownloadedLocation() {
        return preferences.getString(KEY_DOMAIN, null);
    }

    /** True once startSDK has run and no consent choice has been saved yet. */
    public boolean shouldShowBanner() {
        return preferences.contains(KEY_DOMAIN) && !preferences.contains(KEY_INTERACTION);
    }

    /** 1 when consented, 0 when not (the state until a choice is saved). */
    public int getConsentStatusForGroupId(String groupId) {
        return preferences.getInt(GROUP + groupId, preferences.getInt(KEY_ALL, 0));
    }

    /** Shows the banner when shouldShowBanner; the layout id is not used. */
    public void setupUI(Activity activity, int layoutId) {
        if (!shouldShowBanner()) return;
        new AlertDialog.Builder(activity)
                .setMessage("This app uses cookies for performance, functional, advertising and social media purposes.")
                .setCancelable(false)
                .setPositiveButton("Accept all", (dialog, which) -> bannerChoice(true))
                .setNegativeButton("Reject all", (dialog, which) -> bannerChoice(false))
                .show();
        for (OTEventListener listener : new ArrayList<>(listeners)) {
            listener.onShowBanner(new OTUIDisplayReason("No consent saved yet"));
        }
    }

    public void updatePurposeConsent(String groupId, boolean consent) {
        pendingConsent.put(groupId, consent);
    }

    public void saveConsent(String interactionType) {
        SharedPreferences.Editor editor = preferences.edit().putString(KEY_INTERACTION, interactionType);
        for (Map.Entry<String, Boolean> entry : pendingConsent.entrySet()) {
            editor.putInt(GROUP + entry.getKey(), entry.getValue() ? 1 : 0);
        }
        editor.apply();
        pendingConsent.clear();
    }

    private void bannerChoice(boolean acceptAll) {
        String interaction = acceptAll ? "BANNER_ALLOW_ALL" : "BANNER_REJECT_ALL";
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(GROUP)) editor.remove(key);
        }
        editor.putInt(KEY_ALL, acceptAll ? 1 : 0).putString(KEY_INTERACTION, interaction).apply();
        for (OTEventListener listener : new ArrayList<>(listeners)) {
            if (acceptAll) listener.onBannerClickedAcceptAll();
            else listener.onBannerClickedRejectAll();
            listener.onHideBanner();
            listener.allSDKViewsDismissed(interaction);
        }
    }
}
