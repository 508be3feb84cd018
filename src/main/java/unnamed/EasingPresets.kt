/*
 * Exposes the three shared easing curve objects under short names.
 */
package unnamed

object EasingPresets {
    val easeOut: EasingCurve = EaseOutCurve
    val easeIn: EasingCurve = EaseInCurve
    val easeInOut: EasingCurve = EaseInOutCurve
}
