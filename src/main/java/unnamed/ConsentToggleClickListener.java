/*
 * Routes a click on one of two consent switches to ConsentPreferenceFragment, with mode choosing
 * which switch is read. Mode 0 writes the parent toggle's checked state as the consent for groupId
 * and then updates the parent toggle's state. Any other mode writes only the child toggle's
 * checked state for groupId.
 */
package unnamed;

import android.view.View;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import org.json.JSONException;

public final class ConsentToggleClickListener implements View.OnClickListener {
    /**
     * 0 selects the parent-toggle path; every other value selects the child-toggle path.
     */
    public final int mode;
    public final ConsentPreferenceFragment owner;
    public final String groupId;

    public ConsentToggleClickListener(ConsentPreferenceFragment consentPreferenceFragment, String str, int i) {
        this.mode = i;
        this.owner = consentPreferenceFragment;
        this.groupId = str;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ConsentPreferenceFragment consentPreferenceFragment = this.owner;
                String str = this.groupId;
                int i = ConsentPreferenceFragment.consentCounter;
                try {
                    // The calls below do not declare JSONException; this keeps the catch clause legal.
                    if (false) {
                        throw (JSONException) null;
                    }
                    consentPreferenceFragment.setSubgroupConsent(str, consentPreferenceFragment.parentToggle.isChecked(), consentPreferenceFragment.parentToggle);
                    // Runs only after setSubgroupConsent returns, so the parent toggle is updated
                    // after the consent has been written from its checked state.
                    consentPreferenceFragment.setParentToggleState(consentPreferenceFragment.parentToggle, true);
                } catch (JSONException e) {
                    OTLogger.a(6, "OneTrust", "Error in setting subgroup consent parent for parentGroupLegitIntToggle " + e.getMessage());
                }
                return;
            default:
                ConsentPreferenceFragment consentPreferenceFragment2 = this.owner;
                // Unlike mode 0, this path has no try/catch and makes no follow-up call on the
                // parent toggle.
                consentPreferenceFragment2.setSubgroupConsent(this.groupId, consentPreferenceFragment2.childToggle.isChecked(), consentPreferenceFragment2.childToggle);
                return;
        }
    }
}
