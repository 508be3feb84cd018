// Stand-in for keyboardwatcher's com.azimolabs.keyboardwatcher.KeyboardWatcher
// (com.azimolabs.keyboardwatcher:keyboardwatcher is not served). Watches the layout of the activity's
// content and tells its listener when the visible window height drops by more than a quarter of the
// screen (the soft keyboard shown, with the covered height) and when it comes back (closed).
package com.azimolabs.keyboardwatcher;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher {
    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }

    private final View rootView;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private OnKeyboardToggleListener listener;
    private boolean keyboardShown;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.findViewById(android.R.id.content).getRootView();
        layoutListener = this::onLayout;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(OnKeyboardToggleListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
    }

    private void onLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int covered = rootView.getHeight() - visible.bottom;
        boolean shown = covered > rootView.getHeight() / 4;
        if (shown == keyboardShown || listener == null) return;
        keyboardShown = shown;
        if (shown) listener.onKeyboardShown(covered);
        else listener.onKeyboardClosed();
    }
}
