/*
 * Wraps a JSON response that holds only a message string.
 */
package com.zensatix.sdk.api.model.common;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WebServiceResponse implements Serializable {

    private static final long serialVersionUID = 6840504095448200733L;

    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }

    /**
     * Only an exact, case-sensitive match on Success counts; null or any other message means
     * failure.
     */
    public boolean isSuccessful() {
        return message != null && message.equals("Success");
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
