/*
 * Manages a view's background tint from two sources: an internal tint derived from the background
 * resource through `drawableManager`, and a tint list or mode set through the
 * `setSupportBackgroundTint` methods. Every setter ends by calling `applySupportBackgroundTint`,
 * which reapplies the result to the current background. When an internal tint exists, a tint list
 * or mode found on the view takes priority; otherwise the explicit tint applies, then the internal
 * one. `loadFromAttributes` reads the resource, tint list and tint mode at attribute indices 0, 1
 * and 2.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public class ViewBackgroundHelper
{
    public final nd drawableManager;
    /**
     * -1 means no background resource is recorded; `reset` restores it.
     */
    public int backgroundResId = -1;
    /**
     * Null when the background resource yields no tint list.
     */
    public zg5 internalTint;
    /**
     * Created on first use by either `setSupportBackgroundTint` setter and never cleared
     * afterwards.
     */
    public zg5 tint;
    /**
     * Reused scratch holder for the view-level tint lookup, so no holder is allocated per call.
     */
    public zg5 tmpInfo;
    public final View view;

    public ViewBackgroundHelper(View view)
    {
        this.view = view;
        drawableManager = nd.a();
    }

    public void applySupportBackgroundTint()
    {
        Drawable background = view.getBackground();
        // With no background there is nothing to tint.
        if (background != null)
        {
            boolean applied;

            // A tint set on the view itself takes precedence over the internal tint
            if (internalTint != null)
            {
                if (tmpInfo == null)
                {
                    tmpInfo = new zg5();
                }

                View target = view;
                WeakHashMap<View, mx5> viewProperties = tv5.a_5;

                // Clears all four fields so values from an earlier call can't leak into this one.
                zg5 info = tmpInfo;
                info.a = null;
                info.b = false;
                info.a_5 = null;
                info.a_6 = false;

                ColorStateList tintList = tv5.i.g(target);

                if (tintList != null)
                {
                    info.b = true;
                    info.a = tintList;
                }

                PorterDuff.Mode tintMode = tv5.i.h(view);

                if (tintMode != null)
                {
                    info.a_6 = true;
                    info.a_5 = tintMode;
                }

                // A tint list or a mode alone is enough to apply.
                if (info.b || info.a_6)
                {
                    applied = true;
                }
                else
                {
                    applied = false;
                }

                if (applied)
                {
                    nd.f(background, info, this.view.getDrawableState());
                }

                // Returning here stops the explicit or internal tint from overwriting the
                // view-level one.
                if (applied)
                {
                    return;
                }
            }

            // The explicit tint wins over the internal one.
            if (tint != null)
            {
                nd.f(background, tint, view.getDrawableState());
            }
            else if (internalTint != null)
            {
                nd.f(background, internalTint, view.getDrawableState());
            }
        }
    }

    public ColorStateList getSupportBackgroundTintList()
    {
        zg5 tintInfo = this.tint;
        return tintInfo != null ? tintInfo.a : null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode()
    {
        zg5 tintInfo = this.tint;
        return tintInfo != null ? tintInfo.a_5 : null;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr)
    {
        bh5 tintArray = bh5.r(
            this.view.getContext(),
            attrs,
            wc2.A,
            defStyleAttr,
            0
        );

        View target = this.view;

        tv5.o(
            target,
            target.getContext(),
            wc2.A,
            attrs,
            tintArray.a_6,
            defStyleAttr,
            0
        );

        try
        {
            // Index 0 supplies the background resource id, defaulting to -1.
            if (tintArray.p(0))
            {
                backgroundResId = tintArray.m(0, -1);
                ColorStateList tintList = this.drawableManager
                    .d(
                        this.view.getContext(),
                        this.backgroundResId
                    );

                // A resource without a tint list leaves any earlier internal tint in place.
                if (tintList != null)
                {
                    setInternalBackgroundTint(tintList);
                }
            }

            if (tintArray.p(1))
            {
                tv5.i.q(this.view, tintArray.c(1));
            }

            if (tintArray.p(2))
            {
                // Decodes the mode integer at index 2 through `pt0.d`, with null as the fallback.
                PorterDuff.Mode tintMode = pt0.d(
                    tintArray.j(
                        2,
                        -1
                    ),
                    null
                );
                tv5.i.r(this.view, tintMode);
            }
        }
        finally
        {
            // Recycles the typed array even if reading throws.
            tintArray.a_6.recycle();
        }
    }

    public void reset()
    {
        backgroundResId = -1;
        // Clears the internal tint; the explicit tint, if set, stays.
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    public void setBackgroundResource(int resId)
    {
        backgroundResId = resId;
        nd manager = drawableManager;
        ColorStateList tintList;
        // A null manager yields no tint list, which clears the internal tint.
        if (manager != null)
        {
            tintList = manager.d(view.getContext(), resId);
        }
        else
        {
            tintList = null;
        }

        // This call already reapplies the tint, so the next line applies it a second time.
        setInternalBackgroundTint(tintList);
        applySupportBackgroundTint();
    }

    public void setInternalBackgroundTint(ColorStateList tintList)
    {
        if (tintList != null)
        {
            // Reuses the existing holder, replacing only its list.
            if (internalTint == null)
            {
                internalTint = new zg5();
            }

            zg5 info = internalTint;

            info.a = tintList;
            info.b = true;
        }
        else
        {
            internalTint = null;
        }

        applySupportBackgroundTint();
    }

    public void setSupportBackgroundTintList(ColorStateList tintList)
    {
        if (this.tint == null)
        {
            this.tint = new zg5();
        }

        zg5 tInfo = this.tint;
        // A null list is still marked as set.
        tInfo.a = tintList;
        tInfo.b = true;

        applySupportBackgroundTint();
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode)
    {
        if (tint == null)
        {
            tint = new zg5();
        }

        zg5 tInfo = tint;
        // A null mode is still marked as set.
        tInfo.a_5 = tintMode;
        tInfo.a_6 = true;

        applySupportBackgroundTint();
    }
}
