/*
 * Pairs a view with an expanded flag and a position, initially false and 0.
 */
package unnamed;

import android.view.View;

public final class ViewHolderState {
    public final View view;
    public boolean expanded = false;
    public int position = 0;

    public ViewHolderState(ViewOwner owner) {
        view = (View) owner;
    }
}
