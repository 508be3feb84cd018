// Stand-in for the consent SDK's Public.OTUIDisplayReason.OTUIDisplayReason (com.onetrust.cmp:native-sdk
// is not served): why a consent view was shown.
package com.onetrust.otpublishers.headless.Public.OTUIDisplayReason;

public class OTUIDisplayReason {
    private final String reason;

    public OTUIDisplayReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
