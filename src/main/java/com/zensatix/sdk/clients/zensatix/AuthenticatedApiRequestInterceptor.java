/*
 * Retrofit request interceptor that stamps each outgoing request with client headers, query
 * parameters and at most one credential header. All values live in mutable fields behind setters
 * and are read on every intercept call, so a change affects the requests that follow it. The
 * credential is either an Authorization header built from the session's JSON web token or a
 * DeviceToken header carrying the FCM token.
 */
package com.zensatix.sdk.clients.zensatix;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession;

import retrofit.RequestInterceptor;

public class AuthenticatedApiRequestInterceptor implements RequestInterceptor {
    private static final String TAG = AuthenticatedApiRequestInterceptor.class.getSimpleName();

    private AuthenticationSession authenticationSession = null;

    private String acceptPaymentMethods = "web";
    private String apiVersion = null;
    private String countryCode = null;
    private String deviceType = "phone";
    private String fcmToken = null;
    private String languageCode = "en-US";
    private String acceptedContentType = "application/json";
    /**
     * Built once when the object is created, from the device brand and model; setUserAgent
     * replaces it.
     */
    private String userAgent =
                      String.format("ZensatixStoreApp/1.0 (%s; %s)", Build.BRAND, Build.MODEL);

    /**
     * Package-private and true by default, so the token gets a "Bearer " prefix unless this is
     * turned off.
     */
    boolean appendAuthorizationBearerPrefix = true;

    public String getAcceptPaymentMethods() {
        return acceptPaymentMethods;
    }

    public void setAcceptPaymentMethods(String acceptPaymentMethods) {
        this.acceptPaymentMethods = acceptPaymentMethods;
    }

    public String getAcceptedContentType() {
        return acceptedContentType;
    }

    public void setAcceptedContentType(String acceptedContentType) {
        this.acceptedContentType = acceptedContentType;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setAuthenticationSession(AuthenticationSession authenticationSession) {
        this.authenticationSession = authenticationSession;
    }

    public AuthenticationSession getAuthenticationSession() {
        return authenticationSession;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    @Override
    public void intercept(RequestFacade request) {
        // These two headers go on every request; the other values below are added only when
        // non-null and non-empty.
        request.addHeader("OS-Type", "android");
        request.addHeader("Device-Type", deviceType);

        if (userAgent != null && !userAgent.isEmpty()) {
            request.addHeader("User-Agent", userAgent);
        }
        if (acceptedContentType != null && !acceptedContentType.isEmpty()) {
            request.addHeader("Accept", acceptedContentType);
        }
        if (!TextUtils.isEmpty(acceptPaymentMethods)) {
            request.addHeader("Accept-Payment-Methods", acceptPaymentMethods);
        }

        // Parameters are added as query params, not headers. The language defaults to "en-US", so
        // it is sent unless it is cleared to null or empty.
        if (apiVersion != null && !apiVersion.isEmpty()) {
            request.addQueryParam("version", apiVersion);
        }
        if (countryCode != null && !countryCode.isEmpty()) {
            request.addQueryParam("catalog_country", countryCode);
        }
        if (languageCode != null && !languageCode.isEmpty()) {
            request.addQueryParam("language", languageCode);
        }

        // Check whether a valid session context is available
        String key = null, value = null;
        // Without a session, a non-null fcmToken, even an empty one, is sent as DeviceToken; with
        // no token, the method returns and no credential header is added.
        if (authenticationSession == null) {
            Log.d(TAG, "no authenticated session configured; skip authorization header");
            if (fcmToken != null) {
                key = "DeviceToken";
                value = fcmToken;
            } else {
                return;
            }
        }
        else if (authenticationSession.getJsonWebToken() == null) {
            return;
        }
        else {
            key = "Authorization";
            String token = authenticationSession.getJsonWebToken();

            // For example, a token "abc" is sent as "Bearer abc" by default, or as "abc" when the
            // prefix flag is false.
            if (appendAuthorizationBearerPrefix) {
                value = String.format("Bearer %s", token);
            } else {
                value = token;
            }
        }

        // Reached only when a credential was chosen, so key and value are both set here and
        // exactly one credential header is added.
        request.addHeader(key, value);
    }

    public boolean isAppendAuthorizationBearerPrefix() {
        return appendAuthorizationBearerPrefix;
    }

    public void setAppendAuthorizationBearerPrefix(boolean appendAuthorizationBearerPrefix) {
        this.appendAuthorizationBearerPrefix = appendAuthorizationBearerPrefix;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
