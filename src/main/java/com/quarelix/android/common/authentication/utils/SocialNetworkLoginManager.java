/*
 * Signs the user out of Facebook and Google and removes each network's stored access token.
 * Callers get an instance through with(activity), and logoutFromAll runs the Facebook logout and
 * then the Google one. The Facebook logout is a direct SDK call followed by token removal. The
 * Google logout builds a GoogleApiClient and connects it, and the sign-out, token removal and
 * disconnect only happen later in onGoogleApiClientConnected. The googleApiClient field links the
 * builder step to that callback, and each logoutFromGoogle call overwrites it.
 */
package com.quarelix.android.common.authentication.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarelix.android.common.models.SocialNetworkAccessTokenStorage;
import com.quarelix.android.common.models.SocialNetworkType;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.tallatia.editorial.R;

public class SocialNetworkLoginManager {
    private static final String TAG = SocialNetworkLoginManager.class.getSimpleName();
    /**
     * Used for string resources, token storage and the Google client builder; a null value makes
     * logoutFromGoogle return early.
     */
    protected Activity activity = null;
    protected GoogleApiClient googleApiClient;
    /**
     * Callers cannot construct without an activity; with() is the public way in and subclasses use
     * the protected constructor.
     */
    private SocialNetworkLoginManager(){}
    protected SocialNetworkLoginManager(Activity activity){
        this.activity = activity;
    }
    public static SocialNetworkLoginManager with(Activity activity){
        return new SocialNetworkLoginManager(activity);
    }
    public void logoutFromAll(){
        this.logoutFromFB();
        this.logoutFromGoogle();
    }
    /**
     * Clears the Facebook SDK's local login state, then removes the stored Facebook token; no
     * network round trip is awaited.
     */
    public void logoutFromFB(){
        LoginManager.getInstance().logOut();
        SocialNetworkAccessTokenStorage.with(this.activity).removeToken(SocialNetworkType.FACEBOOK);
    }
    public void logoutFromGoogle(){
        // Without an activity neither the sign-in options nor the client can be built, so the
        // stored Google token is left untouched.
        if(this.activity==null)
        {
            Log.e(TAG, "activity is null");
            return;
        }
        // GoogleSignInApi.signOut needs a client configured with the sign-in API, so the options
        // are built here with email and a server auth code for the client id held in string
        // resources.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(this.activity.getString(R.string.server_google_client_id))
                .build();
        googleApiClient = new GoogleApiClient.Builder(this.activity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        onGoogleApiClientConnected();
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {

                    }
                })
                .build();
        // connect() is asynchronous: nothing is signed out or removed until onConnected calls
        // onGoogleApiClientConnected.
        googleApiClient.connect();
    }

    /**
     * Runs on connect. The stored token is removed straight after the sign-out request, without
     * waiting for its result. The status is logged and the client is then disconnected.
     */
    protected void onGoogleApiClientConnected() {
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        Log.d(TAG, String.format("logout from Google, statusCode=%s", status.getStatusCode()));
                        // Disconnecting inside the result callback keeps the client connected
                        // until the sign-out request has completed.
                        googleApiClient.disconnect();
                    }
                });
        SocialNetworkAccessTokenStorage.with(this.activity).removeToken(SocialNetworkType.Google);
    }
}
