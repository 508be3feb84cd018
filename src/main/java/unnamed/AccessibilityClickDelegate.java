/*
 * Adds a spoken click label to a view: the wrapped delegate fills the node info first, then a
 * click action carrying the label is appended.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityClickDelegate extends AccessibilityDelegateBase {
    public final String label;

    public AccessibilityClickDelegate(String label) {
        this.label = label;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoCompat info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.platformInfo);
        // Id 16 is the platform's click action id, so the label describes the view's ordinary
        // click rather than a custom action.
        NodeInfoCompat.ActionCompat action = new NodeInfoCompat.ActionCompat(16, label);
        info.platformInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) action.platformAction);
    }
}
