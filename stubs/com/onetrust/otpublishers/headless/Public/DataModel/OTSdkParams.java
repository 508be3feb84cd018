// Stand-in for the consent SDK's Public.DataModel.OTSdkParams (com.onetrust.cmp:native-sdk is not
// served): the extra startSDK parameters, of which the project sets none.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    private OTSdkParams() {
    }

    public static class SdkParamsBuilder {
        private SdkParamsBuilder() {
        }

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public OTSdkParams build() {
            return new OTSdkParams();
        }
    }
}
