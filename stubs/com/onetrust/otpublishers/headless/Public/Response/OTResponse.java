// Stand-in for the consent SDK's Public.Response.OTResponse (com.onetrust.cmp:native-sdk is not served):
// the result that startSDK hands to its OTCallback.
package com.onetrust.otpublishers.headless.Public.Response;

public class OTResponse {
    private final String responseType;
    private final int responseCode;
    private final String responseMessage;

    public OTResponse(String responseType, int responseCode, String responseMessage) {
        this.responseType = responseType;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public String getResponseType() {
        return responseType;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
