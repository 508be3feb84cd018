/*
 * Models an authentication response. On top of the general response it carries a token, a
 * logged-in flag and a user, each filled by Gson from snake_case JSON keys. Constants name the
 * status codes 400, 401 and 409.
 */
package com.quarelix.android.popbee.addon.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopbeeAuthenticationResponse extends PopbeeGeneralResponse implements Serializable {

    //region Constants

    // Status codes
    public static final int STATUS_CODE_INVALID_REQUEST = 400;
    public static final int STATUS_CODE_INVALID_LOGIN_CREDENTIAL = 401;
    public static final int STATUS_CODE_LOGIN_ALREADY_TAKEN = 409;

    /**
     * Fixes the Java serialization version id, so changing fields does not by itself make older
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = -7450801233308347715L;
    //endregion

    //region Fields

    @SerializedName("jwt_token")
    String jwt;

    @SerializedName("is_user_logged_in")
    boolean loggedIn;

    @SerializedName("user")
    PopbeeUser user;

    //endregion

    //region Getters

    public String getJwt() {
        return jwt;
    }

    public PopbeeUser getUser() {
        return user;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    //endregion

    //region Setters

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setUser(PopbeeUser user) {
        this.user = user;
    }

    //endregion
}
