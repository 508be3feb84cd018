/*
 * Holds what an authentication reply may carry, filled by Gson from keys such as jwt_token,
 * session_id, success and user. isSuccessful decides the outcome from the deprecated error object
 * and the session id, not from the success flag or the code.
 */
package com.zensatix.sdk.api.model.common.authentication;

import com.zensatix.sdk.api.model.common.EmbeddedObject;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import unnamed.User;

/**
 * Response returned by authentication requests
 */
public class AuthenticationResponse implements Serializable {

    private static final long serialVersionUID = 249684023270689283L;

    /**
     * Stays 0 when the key is absent, since the field is a primitive.
     */
    @SerializedName("code")
    public int code;

    @SerializedName("_embedded")
    public EmbeddedObject embeddedObject;

    /**
     * isSuccessful still reads this field, so any non-null error makes the response fail.
     */
    @Deprecated
    @SerializedName("error")
    public com.zensatix.sdk.api.model.common.Error error = null;
    @SerializedName("jwt_token")
    public String jsonWebToken;
    @SerializedName("message")
    public String message = null;
    @SerializedName("session_id")
    public String sessionId = null;
    /**
     * Null rather than false when the key is absent; it has no getter and isSuccessful ignores it.
     */
    @SerializedName("success")
    public Boolean isSuccess;
    @SerializedName("token")
    public String token;
    @SerializedName("user")
    public User user;
    @SerializedName("username")
    public String username;

    public int getCode() {
        return code;
    }

    public EmbeddedObject getEmbeddedObject() {
        return embeddedObject;
    }

    @Deprecated
    public com.zensatix.sdk.api.model.common.Error getError() {
        return error;
    }

    public String getJsonWebToken() {
        return jsonWebToken;
    }

    public String getMessage() {
        return message;
    }

    public String getSessionId() {
        return sessionId;
    }

    public User getUser() {
        return user;
    }

    /**
     * With no error and sessionId "abc" this gives true; a null or empty sessionId gives false
     * even when a token is present.
     */
    public boolean isSuccessful() {
        return error == null && !(sessionId == null || sessionId.isEmpty());
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEmbeddedObject(EmbeddedObject embeddedObject) {
        this.embeddedObject = embeddedObject;
    }

    @Deprecated
    public void setError(com.zensatix.sdk.api.model.common.Error error) {
        this.error = error;
    }

    public void setJsonWebToken(String jsonWebToken) {
        this.jsonWebToken = jsonWebToken;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
