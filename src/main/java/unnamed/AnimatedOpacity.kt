/*
 * Animates alpha to 1 when visible or 0 otherwise, then calls onAnimationFinish once animateTo
 * returns.
 */
package unnamed

suspend fun animatedOpacity(
    alpha: AnimatableValue<Float, AnimationVector1D>,
    visible: Boolean,
    animation: AnimationSpec<Float>,
    onAnimationFinish: () -> Unit
) {
    val targetValue = if (visible) 1f else 0f
    alpha.animateTo(targetValue, animation)
    onAnimationFinish.invoke()
}
