/*
 * Overrides p so the flag given to the superclass is also passed to a.p.
 */
package unnamed;

import android.content.Context;

public class MenuPopupWrapper extends androidx.appcompat.view.menu.l {
    public MenuPopupWrapper(Context context, ParentMenu menu, androidx.appcompat.view.menu.g item) {
        super(context, menu, item);
    }

    @Override
    public void p(boolean changed) {
        super.p(changed);
        a.p(changed);
    }
}
