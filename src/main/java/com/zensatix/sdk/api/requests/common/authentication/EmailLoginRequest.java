package com.zensatix.sdk.api.requests.common.authentication;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the old login call ("/login_check").
 */
public class EmailLoginRequest {

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
