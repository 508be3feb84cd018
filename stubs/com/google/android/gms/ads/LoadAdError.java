// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not served): why an ad did not
// load. No ad service is reached here, so every load ends in "no fill".
package com.google.android.gms.ads;

public final class LoadAdError {
    private static final int NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill.");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
