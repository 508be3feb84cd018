// Stand-in for the consent SDK's Public.OTCallback (com.onetrust.cmp:native-sdk is not served): how
// OTPublishersHeadlessSDK.startSDK reports its result.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
