/*
 * Stores and reads the signed-in session and a content-region setting in the app's default
 * SharedPreferences. The session is kept as a JSON string under one key. setAuthenticationSession
 * writes or removes it, getAuthenticationSession parses it back, and logout and isAuthenticated
 * rely on that same key. Setters return the helper so calls can be chained, and each write is
 * committed with apply().
 */
package com.quarelix.android.popbee.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zensatix.sdk.api.gson.GsonFactory;
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession;

import org.apache.commons.lang3.StringUtils;

public class UserConfigHelper {

    private static final String TAG = UserConfigHelper.class.getSimpleName();

    Context context;

    SharedPreferences preferences;

    Gson gson;

    private UserConfigHelper() {
    }

    public UserConfigHelper(Context context) {
        this.context = context;
        this.gson = GsonFactory.newGsonInstance();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Creates a new helper on every call; nothing is cached between calls.
     */
    public static UserConfigHelper with(Context context) {
        return new UserConfigHelper(context);
    }

    public AuthenticationSession getAuthenticationSession() {
        String serializedSession = this.preferences.getString("com.101medialab.common.authentication.session", null);

        // A missing key (null) and a stored empty string both count as having no session.
        if (StringUtils.isEmpty(serializedSession)) {
            return null;
        }

        Gson gson = new Gson();

        try {
            return gson.fromJson(serializedSession, AuthenticationSession.class);
        } catch (JsonSyntaxException jse) {
            Log.e(TAG, String.format("deserialization failed; serializedSession=%s", serializedSession), jse);

            return null;
        }
    }

    public UserConfigHelper setAuthenticationSession(AuthenticationSession session) {
        SharedPreferences.Editor prefsEditor = this.preferences.edit();

        // Passing null clears the stored session, the same effect as logout().
        if (session == null) {
            prefsEditor.remove("com.101medialab.common.authentication.session");
        } else {
            prefsEditor.putString("com.101medialab.common.authentication.session", this.gson.toJson(session));
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getAuthenticationSession already sees the change.
        prefsEditor.apply();

        return this;
    }

    public UserConfigHelper logout() {
        SharedPreferences.Editor prefsEditor = this.preferences.edit();
        prefsEditor.remove("com.101medialab.common.authentication.session");
        prefsEditor.apply();

        return this;
    }

    public UserConfigHelper setContentRegion(String culture) {
        this.preferences.edit().putString("com.zensatix.android.preferences.contentRegion", culture).apply();

        return this;
    }

    public String getContentRegion() {
        // Returns "zh-hk" when no region has been saved yet.
        return this.preferences.getString("com.zensatix.android.preferences.contentRegion", "zh-hk");
    }

    /**
     * Only checks that a stored session exists and parses; none of the session's fields are
     * inspected.
     */
    public boolean isAuthenticated() {
        return this.getAuthenticationSession() != null;
    }
}
