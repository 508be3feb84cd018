/*
 * Shows the host's popup window, calls onPopupShown, and then reveals the content view, either
 * with a fade from alpha 0 to 1 or at once. The animator is stored on the host so that the end
 * listener can clear it again.
 */
package unnamed;

import android.view.View;

public class PopupShowRunnable implements Runnable {
    public final ContentFrameHost host;

    public PopupShowRunnable(ContentFrameHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        ContentFrameHost current = this.host;
        current.popupWindow.showAtLocation(current.contentView, 0x37, 0, 0);
        this.host.onPopupShown();
        if (this.host.shouldAnimate()) {
            this.host.contentView.setAlpha(0f);
            ContentFrameHost target = this.host;
            ViewPropertyAnimatorCompat fadeIn = ViewCompat.b(target.contentView);
            fadeIn.a(1f);
            target.animator = fadeIn;
            ViewPropertyAnimatorCompat animator = this.host.animator;
            ArticleState listener = new ArticleState() {
                @Override
                public void onAnimationStart(View view) {
                    PopupShowRunnable.this.host.contentView.setVisibility(0);
                }

                @Override
                public void onAnimationEnd(View view) {
                    PopupShowRunnable.this.host.contentView.setAlpha(1f);
                    // Passes null to animator.d and then drops the host's reference, so a finished
                    // fade leaves no animator on the host.
                    PopupShowRunnable.this.host.animator.d(null);
                    PopupShowRunnable.this.host.animator = null;
                }
            };
            View view = animator.a.get();
            // The listener is attached only while the animator's view is still referenced;
            // otherwise none of its callbacks run.
            if (view != null) {
                animator.e(view, listener);
            }
        } else {
            this.host.contentView.setAlpha(1f);
            this.host.contentView.setVisibility(0);
        }
    }
}
