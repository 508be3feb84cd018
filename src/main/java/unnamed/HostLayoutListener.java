/*
 * Implements ContentFrameLayout.a_2 with no methods of its own, keeping the given
 * PopupWindowHolder.
 */
package unnamed;

import androidx.appcompat.widget.ContentFrameLayout;

public class HostLayoutListener implements ContentFrameLayout.a_2 {
    public final PopupWindowHolder host;

    public HostLayoutListener(PopupWindowHolder popupWindowHolder) {
        this.host = popupWindowHolder;
    }
}
