/*
 * Reports whether a pointer's raw screen position is usable: the result is false if raw X or raw Y
 * is infinite or NaN.
 */
package unnamed

import android.view.MotionEvent

internal object FinitePointerChecker {
    fun isFinitePointer(event: MotionEvent, pointerIndex: Int): Boolean =
        !(event.getRawX(pointerIndex).isInfinite() || event.getRawX(pointerIndex).isNaN() ||
            event.getRawY(pointerIndex).isInfinite() || event.getRawY(pointerIndex).isNaN())
}
