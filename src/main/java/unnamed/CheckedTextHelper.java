/*
 * Stores tint settings for a CheckedTextView's check mark and reapplies them to its current
 * drawable when asked. The hasTint and hasTintMode flags decide which settings are applied.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

/**
 * This class is responsible for applying the tint to the check mark drawable for the {@link CheckedTextView}.
 */
public class CheckedTextHelper {

    public final CheckedTextView view;

    // Drawable tinting options:
    public ColorStateList checkMarkTint = null;
    public PorterDuff.Mode checkMarkTintMode = null;
    /**
     * The flags, not the values, gate each setting, so a null checkMarkTint is still applied while
     * hasTint is true.
     */
    public boolean hasTint = false;
    public boolean hasTintMode = false;

    public boolean checkable;

    public CheckedTextHelper(CheckedTextView view) {
        this.view = view;
    }

    public void applyCheckMarkTint() {
        Drawable checkMark = view.getCheckMarkDrawable();
        if (checkMark != null && (hasTint || hasTintMode)) {
            // Mutating first keeps the tint on this view's drawable instead of the constant state
            // it may share with other drawables from the same resource.
            checkMark = checkMark.mutate();
            if (hasTint) {
                DrawableCompat.Api21Impl.setTintList(checkMark, checkMarkTint);
            }
            if (hasTintMode) {
                DrawableCompat.Api21Impl.setTintMode(checkMark, checkMarkTintMode);
            }
            // A stateful drawable gets the view's current drawable state, so the tint for that
            // state shows at once.
            if (checkMark.isStateful()) {
                checkMark.setState(view.getDrawableState());
            }
            view.setCheckMarkDrawable(checkMark);
        }
    }

}
