/*
 * Adds tick-mark drawing and tick tinting to a SeekBar, on top of the inherited helper.
 * loadFromAttributes reads the thumb, tick mark, tint mode and tint list from the seek-bar style
 * attributes and keeps the tint choices in the fields. applyTintToTickMark applies those choices
 * to a private, mutated copy of the tick drawable. drawTickMarks paints the ticks onto a canvas
 * the caller supplies. The two has-flags record whether an attribute was present, so a missing
 * attribute leaves the drawable's own tint untouched.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import java.util.WeakHashMap;

public class SeekBarHelper extends CompoundButtonHelper {
    public Drawable mTickMark;
    public ColorStateList mTintList = null;
    public PorterDuff.Mode mTintMode = null;
    /**
     * True only when the tint-list attribute was present; the stored list is then applied even if
     * it is null.
     */
    public boolean mHasTintList = false;
    public boolean mHasTintMode = false;
    public final SeekBar mView;

    public SeekBarHelper(SeekBar view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(attrs, defStyleAttr);
        Context context = this.mView.getContext();
        int[] styleable = StyleableAttrs.APP_COMPAT_SEEK_BAR;
        TintedAttributes array = TintedAttributes.obtain(context, attrs, styleable, defStyleAttr, 0);
        SeekBar seekBar = this.mView;
        ViewCompat.saveAttributeDataForStyleable(seekBar, seekBar.getContext(), styleable, attrs, array.typedArray, defStyleAttr, 0);
        // The thumb is replaced only when the attribute yields a drawable; otherwise the SeekBar
        // keeps its current thumb.
        Drawable thumb = array.getDrawableIfKnown(0);
        if (thumb != null) {
            this.mView.setThumb(thumb);
        }
        Drawable tickMark = array.getDrawable(1);
        // The previous tick mark's callback is cleared so the old drawable can no longer
        // invalidate this view.
        Drawable drawable = this.mTickMark;
        if (drawable != null) {
            drawable.setCallback(null);
        }
        this.mTickMark = tickMark;
        if (tickMark != null) {
            // With the callback set, the drawable can ask the seek bar to redraw. Copying the
            // layout direction and drawable state makes the tick match the view's mirroring and
            // current state.
            tickMark.setCallback(this.mView);
            WeakHashMap<View, ViewPropertyAnimatorCompat> weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
            DrawableSupport.LayoutApi.setLayoutDirection(tickMark, ViewCompat.LayoutDirectionApi.getLayoutDirection(this.mView));
            if (tickMark.isStateful()) {
                tickMark.setState(this.mView.getDrawableState());
            }
            // This call runs with whatever tint state was set before these attributes were read.
            applyTintToTickMark();
        }
        this.mView.invalidate();
        if (array.hasValue(3)) {
            this.mTintMode = TintModes.parseTintMode(array.getInt(3, -1), this.mTintMode);
            this.mHasTintMode = true;
        }
        if (array.hasValue(2)) {
            this.mTintList = array.getColorStateList(2);
            this.mHasTintList = true;
        }
        // The attribute array is recycled once every value has been read and must not be touched
        // afterwards.
        array.typedArray.recycle();
        // Applied again so the tint mode and list just read from attributes 3 and 2 take effect.
        applyTintToTickMark();
    }

    public final void applyTintToTickMark() {
        Drawable drawable = this.mTickMark;
        if (drawable != null) {
            if (this.mHasTintList || this.mHasTintMode) {
                // mutate gives the drawable its own state, so tinting does not change other
                // drawables that share its constant state; the mutated instance replaces the
                // field.
                Drawable mutate = drawable.mutate();
                this.mTickMark = mutate;
                if (this.mHasTintList) {
                    DrawableSupport.TintApi.setTintList(mutate, this.mTintList);
                }
                if (this.mHasTintMode) {
                    DrawableSupport.TintApi.setTintMode(this.mTickMark, this.mTintMode);
                }
                if (this.mTickMark.isStateful()) {
                    this.mTickMark.setState(this.mView.getDrawableState());
                }
            }
        }
    }

    public void drawTickMarks(Canvas canvas) {
        if (this.mTickMark != null) {
            int max = this.mView.getMax();
            // Ticks are drawn only when max is at least 2; with max 0 or 1 nothing is painted.
            if (max > 1) {
                int intrinsicWidth = this.mTickMark.getIntrinsicWidth();
                int intrinsicHeight = this.mTickMark.getIntrinsicHeight();
                int i = 1;
                // Bounds are centred on the origin, and a negative intrinsic size falls back to a
                // half-extent of 1. For example, a 6x6 drawable gets bounds -3,-3,3,3.
                int i2 = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                if (intrinsicHeight >= 0) {
                    i = intrinsicHeight / 2;
                }
                this.mTickMark.setBounds(-i2, -i, i2, i);
                float width = (this.mView.getWidth() - this.mView.getPaddingLeft()) - this.mView.getPaddingRight();
                // Example: a track 200 px wide after padding with max 4 gives 50 px spacing and
                // ticks at 0, 50, 100, 150 and 200, which is max+1 ticks.
                float spacing = width / max;
                int save = canvas.save();
                // Draw one tick mark per step, starting at the left edge of the track
                canvas.translate(this.mView.getPaddingLeft(), this.mView.getHeight() / 2);
                int i3 = 0;
                while (i3 <= max) {
                    this.mTickMark.draw(canvas);
                    canvas.translate(spacing, 0.0f);
                    i3++;
                }
                // Undoes the translations so later drawing on the same canvas is not shifted.
                canvas.restoreToCount(save);
            }
        }
    }
}
