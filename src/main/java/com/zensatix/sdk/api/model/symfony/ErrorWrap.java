package com.zensatix.sdk.api.model.symfony;

import java.io.Serializable;

import unnamed.ErrorMessage;
import unnamed.kn4;

/**
 * Pairs an int code with an error message object. code is 0 and message is null until set.
 */
public class ErrorWrap implements Serializable {

    @kn4("code")
    public int code;

    @kn4("message")
    public ErrorMessage message;

    /**
     * Constructor
     */
    public ErrorWrap() {
    }

    public int getCode() {
        return code;
    }

    public ErrorMessage getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(ErrorMessage message) {
        this.message = message;
    }
}
