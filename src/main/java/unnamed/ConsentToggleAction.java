/*
 * Applies one SDK consent toggle to a shared consent state. The choice goes to the headless
 * consent SDK when one is present, and the id is recorded as selected. The group entry for that id
 * is then rebuilt from every selected id, the state is refreshed, and either the grant handler
 * runs or FALSE is posted. It is built for two arguments (super(2)) and returns an empty result.
 */
package unnamed;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.HashSet;
import java.util.Objects;

public final class ConsentToggleAction extends FunctionBase implements BinaryFunction {
    public final ConsentViewModel consentViewModel;

    public ConsentToggleAction(ConsentViewModel consentViewModel) {
        super(2);
        this.consentViewModel = consentViewModel;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // p0 must be a String and p1 a non-null Boolean: a null p1 throws NullPointerException
        // when unboxed, and a wrong type throws ClassCastException.
        String sdkId = (String) p0;
        boolean consented = (Boolean) p1;
        NullChecks.checkParameter(sdkId, "id");
        ConsentState consentState = this.consentViewModel.getConsentState();
        Objects.requireNonNull(consentState);
        OTPublishersHeadlessSDK sdk = consentState.sdk;
        // With no SDK instance only the SDK call is skipped, and the local state below is still
        // updated.
        if (sdk != null) {
            sdk.updateSDKConsentStatus(sdkId, consented);
        }
        // The id is added before the group rebuild so the loop below counts it.
        consentState.selectedIds.add(sdkId);
        String groupId = consentState.idResolver.resolve(sdkId);
        // An id whose resolver result is null leaves groupConsents untouched. Otherwise the
        // group's set is replaced, not merged: with selected {a, b, c} where a and c resolve to
        // g1, toggling a stores g1 -> {a, c}.
        if (groupId != null) {
            // The group maps to its own set holding only the selected ids that resolve to it.
            HashSet<String> groupIds = new HashSet<>();
            for (String selectedId : consentState.selectedIds) {
                if (groupId.equals(consentState.idResolver.resolve(selectedId))) {
                    groupIds.add(selectedId);
                }
            }
            consentState.groupConsents.put(groupId, groupIds);
        }
        consentState.refresh();
        // A grant calls onAllConsentsGranted and a denial only posts FALSE to consentLiveData, so
        // the two paths never both run.
        if (consented) {
            consentState.onAllConsentsGranted();
        } else {
            consentState.consentLiveData.setValue(Boolean.FALSE);
        }
        return EmptyResult.INSTANCE;
    }
}
