/*
 * Wraps one Drawable and forwards drawing, sizing, state, level, alpha, filter and tint calls to
 * it, so the wrapper can stand in wherever the inner drawable is used. The constructor makes the
 * wrapper the inner drawable's callback, and the three Drawable.Callback methods at the end pass
 * its invalidate and schedule requests up through this wrapper's own callback. Tint and
 * auto-mirror calls go through DrawableCompat so they also work on older API levels.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * A {@link Drawable} that forwards its calls to a wrapped drawable.
 */
public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Every forwarding method dereferences this without a null check, so it needs to be non-null
     * before any of them is called.
     */
    public Drawable delegate;

    public DrawableWrapper(Drawable delegate) {
        if (this.delegate != null) {
            this.delegate.setCallback(null);
        }
        // Only a non-null delegate gets this wrapper as its callback, which is how its redraw
        // requests reach invalidateDrawable below.
        this.delegate = delegate;
        if (delegate != null) {
            delegate.setCallback(this);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Called when this wrapper's bounds change; the inner drawable takes the same rectangle so
        // both draw over one area.
        delegate.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        delegate.draw(canvas);
    }

    @Override
    public int getChangingConfigurations() {
        return delegate.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return delegate.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        return delegate.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return delegate.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return delegate.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return delegate.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return delegate.getOpacity();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return delegate.getPadding(padding);
    }

    @Override
    public int[] getState() {
        return delegate.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return delegate.getTransparentRegion();
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(delegate);
    }

    @Override
    public boolean isStateful() {
        return delegate.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        delegate.jumpToCurrentState();
    }

    @Override
    public boolean onLevelChange(int level) {
        // The inner drawable's answer becomes this wrapper's answer, telling setLevel whether the
        // appearance changed.
        return delegate.setLevel(level);
    }

    @Override
    public void setAlpha(int alpha) {
        delegate.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(delegate, mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        delegate.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        delegate.setColorFilter(cf);
    }

    @Override
    public void setDither(boolean dither) {
        delegate.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        delegate.setFilterBitmap(filter);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || delegate.setVisible(visible, restart);
    }

    @Override
    public void setTint(int tint) {
        DrawableCompat.setTint(delegate, tint);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(delegate, tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(delegate, tintMode);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // A redraw request from the inner drawable becomes a redraw of this wrapper, handled by
        // its own callback.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Scheduling goes through this wrapper's callback because the inner drawable's callback is
        // this object.
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
