/*
 * Defines a keyframe spec of duration 1000 that holds 1 until 499, drops to 0 by 500 and holds 0
 * to 999.
 */
package unnamed

object PulseSpec {
    @JvmField
    val pulseAnimationSpec: rb<Float> = sb.a(sb.b { keyframes: jd2.b ->
        keyframes.a = 1000
        keyframes.a(1.0f, 0) // start
        keyframes.a(1.0f, 499) // hold
        keyframes.a(0.0f, 500) // quickly fade out
        keyframes.a(0.0f, 999) // hold
    }, 0, 0L, 6)

    @JvmField
    val targetAlpha = 2f
}
