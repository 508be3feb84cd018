/*
 * A float state that also exposes a setter taking an unboxed Float.
 */
package unnamed

internal interface MutableFloatState2 : FloatState, MutableState<Float> {
    fun setFloatValue(value: Float)
}
