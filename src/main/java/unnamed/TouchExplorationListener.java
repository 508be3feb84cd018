/*
 * Refreshes the owner's cached list of enabled accessibility services whenever touch exploration
 * turns on or off. The new state passed in is ignored.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener
{
    public final androidx.compose.ui.platform.a_2 owner;
    
    public TouchExplorationListener(final androidx.compose.ui.platform.a_2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onTouchExplorationStateChanged(final boolean b) {
        final androidx.compose.ui.platform.a_2 owner = this.owner;
        NullChecks.checkParameter(owner, "this$0");
        // -1 equals the all-feedback mask, so services of every feedback type are listed.
        owner.a_14 = owner.a_10.getEnabledAccessibilityServiceList(-1);
    }
}
