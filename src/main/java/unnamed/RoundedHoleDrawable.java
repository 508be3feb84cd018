/*
 * Shape drawable that can leave a rectangular hole: while the hole bounds are empty it draws the
 * shape as usual, and otherwise it clips the hole out before drawing. Setting new bounds triggers
 * a redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

public class RoundedHoleDrawable extends ShapedDrawable {

    public final Paint paint = new Paint(1);
    /**
     * Empty by default, so no hole is cut until setHoleBounds gives it an area.
     */
    public final RectF bounds;

    public RoundedHoleDrawable() {
        this(null);
    }

    public RoundedHoleDrawable(ShapeModel shapeAppearanceModel) {
        super(shapeAppearanceModel == null ? new ShapeModel() : shapeAppearanceModel);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(-1);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bounds = new RectF();
    }

    @Override
    public void drawShape(Canvas canvas) {
        if (bounds.isEmpty()) {
            super.drawShape(canvas);
        } else {
            // Cut the hole out of the drawn shape.
            canvas.save();
            // clipOutRect exists from API 26 on; older versions get the same effect from a
            // DIFFERENCE clip.
            if (Build.VERSION.SDK_INT >= 26) {
                canvas.clipOutRect(bounds);
            } else {
                canvas.clipRect(bounds, Region.Op.DIFFERENCE);
            }
            super.drawShape(canvas);
            // Restores the clip saved above, so later drawing on the canvas is not clipped.
            canvas.restore();
        }
    }

    public void setHoleBounds(float left, float top, float right, float bottom) {
        // Invalidates only when a coordinate actually changes, which avoids redundant redraws.
        if (left != bounds.left
                || top != bounds.top
                || right != bounds.right
                || bottom != bounds.bottom) {
            bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }
}
