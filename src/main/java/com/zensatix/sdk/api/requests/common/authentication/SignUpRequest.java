package com.zensatix.sdk.api.requests.common.authentication;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the old sign-up call ("/register").
 */
public class SignUpRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
