package unnamed

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

internal object Easings {
    /**
     * Arguments are the x1, y1, x2, y2 control points. The curve always runs from 0 to 1.
     */
    val emphasized = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)
    val emphasizedDecelerate = CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f)

    init {
        // Built only for its parameter validation; the curve itself is not kept.
        CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f)
    }

    /**
     * Returns the input fraction unchanged.
     */
    val linear = Easing { fraction -> fraction }
}
