/*
 * Click listener whose behavior depends on a type code, which also decides what the owner and the
 * three argument fields hold. Type 0 opens the preference center for the given activity and
 * configuration, then calls b(3) on the snackbar. Any other type treats the view as a purpose
 * checkbox. It retints the checkbox from the theme, then adds or removes the purpose in the
 * presenter's selection, and that selection is assigned to the consent store.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.Objects;

public final class ClickHandler2 implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public ClickHandler2(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.type = i;
        this.owner = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
        this.thirdArg = obj4;
    }

    @Override
    public final void onClick(View view) {
        // Set by both checkbox branches and logged once at the end; the early return skips
        // logging.
        String logMessage;
        switch (this.type) {
            case 0:
                OTPublishersHeadlessSDK oTPublishersHeadlessSDK = (OTPublishersHeadlessSDK) this.owner;
                FragmentActivity fragmentActivity = (FragmentActivity) this.firstArg;
                OTConfiguration oTConfiguration = (OTConfiguration) this.secondArg;
                BaseTransientBottomBar snackbar = (Snackbar) this.thirdArg;
                oTPublishersHeadlessSDK.showPreferenceCenterUI(fragmentActivity, oTConfiguration);
                snackbar.b(3);
                return;
            default:
                PurposesPresenter purposesPresenter = (PurposesPresenter) this.owner;
                PurposesPresenter.PurposeViewHolder purposeViewHolder = (PurposesPresenter.PurposeViewHolder) this.firstArg;
                String purposeId = (String) this.secondArg;
                String purposeName = (String) this.thirdArg;
                Objects.requireNonNull(purposesPresenter);
                boolean isChecked = purposeViewHolder.checkBox.isChecked();
                // Tinting happens only when a theme config exists and both the active and
                // unchecked colors are non-empty; Color.parseColor throws IllegalArgumentException
                // for a malformed color string.
                if (!(purposesPresenter.themeConfig == null || StringUtils.isNullOrEmpty(purposesPresenter.themeConfig.activeColor) || StringUtils.isNullOrEmpty(purposesPresenter.themeConfig.checkBoxStyle.uncheckedColor))) {
                    FeatureFlags2.tint(purposeViewHolder.checkBox, Color.parseColor(purposesPresenter.themeConfig.activeColor), Color.parseColor(purposesPresenter.themeConfig.checkBoxStyle.uncheckedColor));
                }
                if (isChecked) {
                    // Checking a purpose that is already selected returns without storing or
                    // logging anything.
                    if (!purposesPresenter.selectedPurposes.containsKey(purposeId)) {
                        // The consent store receives the presenter's map itself, so later changes
                        // to the selection are visible there too.
                        purposesPresenter.selectedPurposes.put(purposeId, purposeName);
                        ((PurposeConsentState) purposesPresenter.consentStore).purposesList = purposesPresenter.selectedPurposes;
                        logMessage = "Purposes Added : " + purposeId;
                    } else {
                        return;
                    }
                } else {
                    // Removing an id that is not present leaves the map unchanged but still logs
                    // the removal.
                    purposesPresenter.selectedPurposes.remove(purposeId);
                    ((PurposeConsentState) purposesPresenter.consentStore).purposesList = purposesPresenter.selectedPurposes;
                    logMessage = "Purposes Removed : " + purposeId;
                }
                OTLogger.a(4, "OneTrust", logMessage);
                return;
        }
    }
}
