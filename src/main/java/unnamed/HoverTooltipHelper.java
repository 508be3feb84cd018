/*
 * Shows a tooltip for an anchor view on long press, or after the pointer hovers in place for the
 * long-press timeout. It hides the tooltip on hover exit, on detach or after a timed delay. Two
 * static slots coordinate all helpers: activeHelper holds the one with a pending show, and
 * shownHelper the one with a visible popup, so each slot holds at most one helper. show() places
 * the popup window relative to the anchor and the root view, picks above or below by input type,
 * then schedules hideRunnable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import com.zensatix.sdk.R;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public class HoverTooltipHelper implements View.OnLongClickListener, View.OnHoverListener, View.OnAttachStateChangeListener {

    /**
     * The helper whose popup is on screen. show() hides the previous holder before taking this
     * slot.
     */
    public static HoverTooltipHelper shownHelper;
    /**
     * The helper waiting for its delayed show. Replacing it cancels the previous helper's pending
     * showRunnable.
     */
    public static HoverTooltipHelper activeHelper;

    public final CharSequence tooltipText;
    public final View anchorView;
    public Tooltip popup;
    /**
     * How far, in pixels on either axis, a hover must move from the stored anchor point before a
     * new show is scheduled.
     */
    public final int hoverSlop;
    /**
     * The stored pointer position within the anchor. It is used for slop checks and as the
     * tooltip's anchor point in show().
     */
    public int anchorX;
    public int anchorY;
    public boolean fromTouch;
    /**
     * True when no anchor point is held. The next hover move is then taken as a fresh position
     * even within slop.
     */
    public boolean wasCleared;

    /**
     * Both are posted on the anchor: showRunnable by setActiveHelper after the long-press timeout,
     * and hideRunnable by show() with the dismissal delay.
     */
    public final Runnable showRunnable = new TaskRunner3(this, 2);
    public final Runnable hideRunnable = new TaskRunnable2(this, 3);

    /**
     * Registers this helper as the anchor's long-click and hover listener, replacing any set
     * before. Hover slop comes from the platform on API 28 and above, and is otherwise half the
     * scaled touch slop, e.g. 16 px gives 8.
     */
    public HoverTooltipHelper(View anchorView, CharSequence tooltipText) {
        this.anchorView = anchorView;
        this.tooltipText = tooltipText;
        ViewConfiguration configuration = ViewConfiguration.get(anchorView.getContext());
        Method method = ViewConfigurationHelper.reflectedMethod;
        this.hoverSlop = Build.VERSION.SDK_INT >= 28
                ? ViewConfigurationHelper.Api28.getHoverSlop(configuration)
                : configuration.getScaledTouchSlop() / 2;
        this.wasCleared = true;
        anchorView.setOnLongClickListener(this);
        anchorView.setOnHoverListener(this);
    }

    /**
     * Cancels the previous helper's pending show before storing the new helper, then schedules the
     * new helper's show after the long-press timeout. Passing null only cancels.
     */
    public static void setActiveHelper(HoverTooltipHelper helper) {
        HoverTooltipHelper helper2 = activeHelper;
        if (helper2 != null) {
            helper2.anchorView.removeCallbacks(helper2.showRunnable);
        }
        activeHelper = helper;
        if (helper != null) {
            helper.anchorView.postDelayed(helper.showRunnable, ViewConfiguration.getLongPressTimeout());
        }
    }

    /**
     * Releases the shown slot and popup only if this helper owns them, restoring wasCleared and
     * removing the detach listener. It also cancels this helper's pending show and any scheduled
     * hide.
     */
    public void hide() {
        if (shownHelper == this) {
            shownHelper = null;
            Tooltip tooltip = this.popup;
            if (tooltip != null) {
                tooltip.dismiss();
                this.popup = null;
                this.wasCleared = true;
                this.anchorView.removeOnAttachStateChangeListener(this);
            }
        }
        if (activeHelper == this) {
            setActiveHelper(null);
        }
        this.anchorView.removeCallbacks(this.hideRunnable);
    }

    /**
     * Does nothing unless the anchor is attached to a window. It cancels any pending show and
     * hides another visible tooltip before this helper takes the shown slot and builds a fresh
     * popup.
     */
    public void show(boolean fromTouch) {
        WeakHashMap<View, ViewState> viewStates = ViewHelper.viewStates;
        if (!ViewHelper.AttachImpl.isAttachedToWindow(this.anchorView))
            return;
        setActiveHelper(null);
        HoverTooltipHelper helper = shownHelper;
        if (helper != null)
            helper.hide();

        shownHelper = this;
        this.fromTouch = fromTouch;

        this.popup = new Tooltip(this.anchorView.getContext());
        Tooltip tooltip = this.popup;
        View view = this.anchorView;
        int anchorX = this.anchorX;
        int anchorY = this.anchorY;
        CharSequence tooltipText = this.tooltipText;

        if (tooltip.view.getParent() != null)
            tooltip.dismiss();

        tooltip.messageView.setText(tooltipText);
        WindowManager.LayoutParams layoutParams = tooltip.layoutParams;
        // The anchor's application window token ties the popup window to that window.
        layoutParams.token = view.getApplicationWindowToken();

        int anchorPreciseMargin = tooltip.context.getResources().getDimensionPixelOffset(R.dimen.tooltip_precise_anchor_threshold);
        // A narrow anchor centres the tooltip on the view, e.g. a 40 px wide view uses 20. A wider
        // view uses the stored pointer x.
        int anchorCenterX;
        if (view.getWidth() < anchorPreciseMargin)
            anchorCenterX = view.getWidth() / 2;
        else
            anchorCenterX = anchorX;

        int anchorTopMargin, anchorBottomMargin;
        // A short anchor uses its full height as the vertical band. A taller one uses a band of
        // extraOffset above and below the pointer y.
        if (view.getHeight() < anchorPreciseMargin) {
            anchorTopMargin = 0;
            anchorBottomMargin = view.getHeight();
        } else {
            int extraOffset = tooltip.context.getResources().getDimensionPixelOffset(R.dimen.tooltip_precise_anchor_extra_offset);
            anchorTopMargin = anchorY - extraOffset;
            anchorBottomMargin = anchorY + extraOffset;
        }

        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        int yOffset = tooltip.context.getResources().getDimensionPixelOffset(fromTouch ? R.dimen.tooltip_y_offset_touch:
                R.dimen.tooltip_y_offset_non_touch);

        View rootView = view.getRootView();
        ViewGroup.LayoutParams rootViewLayoutParams = rootView.getLayoutParams();
        // If the root is not a plain application window, the code walks the context wrappers to
        // the first Activity and uses its decor view. If no Activity is found, the anchor's root
        // stays.
        if (!(rootViewLayoutParams instanceof WindowManager.LayoutParams) || ((WindowManager.LayoutParams) rootViewLayoutParams).type != WindowManager.LayoutParams.TYPE_APPLICATION) {
            for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof Activity) {
                    rootView = ((Activity) context).getWindow().getDecorView();
                    break;
                }
            }
        }

        if (rootView != null) {
            rootView.getWindowVisibleDisplayFrame(tooltip.bounds);

            // A frame whose left and top are both negative is replaced by the full display below
            // the status bar. The status bar height is 0 when the resource is missing.
            if (tooltip.bounds.left < 0 && tooltip.bounds.top < 0) {
                Resources resources = tooltip.context.getResources();
                int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = 0;
                if (identifier != 0)
                    statusBarHeight = resources.getDimensionPixelSize(identifier);
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                tooltip.bounds.set(0, statusBarHeight, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }

            rootView.getLocationOnScreen(tooltip.windowLocation);
            view.getLocationOnScreen(tooltip.anchorLocation);

            // Makes the anchor position relative to the root view's window, so the layout params
            // are in that window's coordinates.
            tooltip.anchorLocation[0] -= tooltip.windowLocation[0];
            tooltip.anchorLocation[1] -= tooltip.windowLocation[1];

            // With CENTER_HORIZONTAL gravity, x is an offset from the window centre. For example,
            // anchor left 100, centre point 20 and root width 400 give 100 + 20 - 200 = -80.
            layoutParams.x = tooltip.anchorLocation[0] + anchorCenterX - rootView.getWidth() / 2;

            // Measuring with unspecified size gives the popup's natural height before y is chosen.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tooltip.view.measure(spec, spec);
            int messageViewHeight = tooltip.view.getMeasuredHeight();

            // computedY puts the tooltip's bottom yOffset above the band's top. fallbackY puts its
            // top yOffset below the band's bottom.
            int computedY = tooltip.anchorLocation[1] + anchorTopMargin - yOffset - messageViewHeight;
            int fallbackY = tooltip.anchorLocation[1] + anchorBottomMargin + yOffset;
            // Touch tooltips prefer the space above the anchor, hover tooltips the space below it.
            if (fromTouch) {
                // Touch falls back to below when above would go past the top. Hover falls back to
                // above when below would overflow the visible frame height.
                if (computedY >= 0)
                    layoutParams.y = computedY;
                else
                    layoutParams.y = fallbackY;
            } else if (fallbackY + messageViewHeight <= tooltip.bounds.height())
                layoutParams.y = fallbackY;
            else
                layoutParams.y = computedY;
        }

        WindowManager windowManager = (WindowManager) tooltip.context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(tooltip.view, tooltip.layoutParams);

        // The detach listener makes onViewDetachedFromWindow hide the tooltip when the anchor
        // leaves its window.
        this.anchorView.addOnAttachStateChangeListener(this);

        long delay;
        // Touch tooltips stay 2500 ms. Hover tooltips stay 3000 ms or 15000 ms, depending on the
        // lowest bit of the view's UI flags, minus the long-press timeout already spent waiting.
        if (this.fromTouch)
            delay = 2500L;
        else {
            int flags = ViewHelper.UiFlagsImpl.getFlags(view);
            if ((flags & 1) == 1) {
                delay = 3000L - ViewConfiguration.getLongPressTimeout();
            } else {
                delay = 15000L - ViewConfiguration.getLongPressTimeout();
            }
        }

        // Removing any earlier hide first means only the latest delay applies.
        this.anchorView.removeCallbacks(this.hideRunnable);
        this.anchorView.postDelayed(this.hideRunnable, delay);
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        // A touch-shown tooltip ignores hover. When touch exploration is on, hover events are left
        // to accessibility.
        if (this.popup != null && this.fromTouch)
            return false;

        AccessibilityManager accessibilityManager = (AccessibilityManager) this.anchorView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled())
            return false;

        int action = event.getAction();
        // Hover exit clears the anchor point and hides. Other actions that are not moves are
        // ignored.
        if (action != MotionEvent.ACTION_HOVER_MOVE) {
            if (action == MotionEvent.ACTION_HOVER_EXIT) {
                this.wasCleared = true;
                hide();
            }
        } else if (this.anchorView.isEnabled() && this.popup == null) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            boolean clearedOrExceededSlop;
            // A move counts as new when the point was cleared or has moved beyond hoverSlop on
            // either axis. For example, with slop 8 and anchor (10,10), a move to (15,20) exceeds
            // it on y. A new move stores the point and restarts the delayed show, while smaller
            // moves leave the pending show running.
            if (!this.wasCleared && Math.abs(x - this.anchorX) <= this.hoverSlop) {
                clearedOrExceededSlop = Math.abs(y - this.anchorY) > this.hoverSlop;
            } else {
                clearedOrExceededSlop = true;
            }

            if (clearedOrExceededSlop) {
                this.anchorX = x;
                this.anchorY = y;
                this.wasCleared = false;
            }

            if (clearedOrExceededSlop) {
                setActiveHelper(this);
            }
        }
        // Returns false so the hover event is never consumed.
        return false;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        hide();
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press anchors the tooltip at the view's centre and consumes the click.
        this.anchorX = v.getWidth() / 2;
        this.anchorY = v.getHeight() / 2;
        show(true);
        return true;
    }
}
