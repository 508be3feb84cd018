/*
 * Click handler that pushes a consent toggle's checked state into a ConsentPreferenceFragment for
 * one group ID, with kind choosing between the fragment's parent toggle and its child toggle. The
 * parent path updates group consent, propagates it to subgroups only when the group JSON lists
 * first-party cookies, then calls setSubgroupsEnabled, logging any JSONException. The child path
 * updates group and subgroup consent from the child toggle.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public final class ConsentToggleListener3 implements View.OnClickListener {
    /**
     * 0 selects the parent-toggle path in onClick; every other value takes the default,
     * child-toggle path.
     */
    public final int kind;
    public final ConsentPreferenceFragment consentFragment;
    public final String groupId;

    public ConsentToggleListener3(ConsentPreferenceFragment consentFragmentVal, String headingId, int kind) {
        this.kind = kind;
        this.consentFragment = consentFragmentVal;
        this.groupId = headingId;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ConsentPreferenceFragment consentFragmentVal = this.consentFragment;
                String headingId = this.groupId;
                int i = ConsentPreferenceFragment.TAG;
                Objects.requireNonNull(consentFragmentVal);
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    consentFragmentVal.updateGroupConsent(headingId, consentFragmentVal.parentToggle.isChecked(), consentFragmentVal.parentToggle);
                    CompoundButton compoundButton = consentFragmentVal.parentToggle;
                    JSONArray firstPartyCookies = consentFragmentVal.groupJson.optJSONArray("FirstPartyCookies");
                    // optJSONArray yields null when FirstPartyCookies is absent or not an array,
                    // so a null or empty array skips the subgroup update.
                    if (!TextBoundaryUtils.isNull(firstPartyCookies) && firstPartyCookies.length() > 0) {
                        consentFragmentVal.updateSubgroupConsent(compoundButton.isChecked(), headingId);
                    }
                    consentFragmentVal.setSubgroupsEnabled(consentFragmentVal.parentToggle, false);
                } catch (JSONException e) {
                    OTLogger.a(6, "OneTrust", "Error in setting subgroup consent parent for parentGroupConsentToggle " + e.getMessage());
                }
                return;
            // Unlike kind 0, subgroup consent is updated without the FirstPartyCookies check and
            // no JSONException is caught.
            default:
                ConsentPreferenceFragment consentFragmentVal1 = this.consentFragment;
                String headingId1 = this.groupId;
                consentFragmentVal1.updateGroupConsent(headingId1, consentFragmentVal1.childToggle.isChecked(), consentFragmentVal1.childToggle);
                consentFragmentVal1.updateSubgroupConsent(consentFragmentVal1.childToggle.isChecked(), headingId1);

        }
    }
}
