/*
 * Lays out a box whose content depends on the Boolean argument. When it is true, pw3.a is drawn
 * with contentColor. Otherwise zx3.b is drawn with state and contentColor. Both are sized by
 * spinnerSize. The body can be skipped entirely when the change mask shows nothing to redraw.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class IndicatorContentLambda(
    @JvmField val contentColor: Long,
    @JvmField val dirty: Int,
    @JvmField val state: fy3
) : Lambda<Unit>(3), Function3<Boolean, q80, Int, Unit> {

    override fun invoke(p1: Boolean, p2: q80, p3: Int) {
        var changed = p3
        // When bits 0xe of the mask are clear, the argument's flag is taken from p2.G(p1): 4 if it
        // reports a change, otherwise 2.
        if ((changed and 0xe) == 0) {
            changed = changed or if (p2.G(p1)) 4 else 2
        }
        // The skip needs bits 2 and 16 set and bits 1, 8 and 64 clear, since 0x5b keeps bits 1, 2,
        // 8, 16 and 64, and 18 is 2 + 16; p2.P() must also return true.
        if ((changed and 0x5b) == 18 && p2.P()) {
            p2.d()
        } else {
            val modifier = androidx.compose.ui.e.a_2.a
            val boxModifier = androidx.compose.foundation.layout.e.d(modifier, 0.0f, 1)
            val alignment = y5.a_2.c
            p2.c(733328855)
            val measurePolicy = ns.d(alignment, false, p2, 6)
            p2.c(-1323940314)
            val density = p2.m(r90.e_5)
            val layoutDirection = p2.m(r90.k_3)
            val viewConfiguration = p2.m(r90.p_2)
            val factory = p80.a_2.a_5
            val content = ze2.a(boxModifier)
            // If p2.w() is not an sf, fk0.C() runs and a NullPointerException is thrown, so the
            // layout steps below only run with that type.
            if (p2.w() !is sf) {
                fk0.C()
                throw NullPointerException()
            }
            p2.N()
            // p2.y() chooses between p2.K(factory) and p2.g().
            if (p2.y()) {
                p2.K(factory)
            } else {
                p2.g()
            }
            p2.L()
            no4.b0(p2, measurePolicy, p80.a_2.d_5)
            no4.b0(p2, density, p80.a_2.b_6)
            no4.b0(p2, layoutDirection, p80.a_2.e_5)
            val updater = r0.p(p2, viewConfiguration, p80.a_2.f_4, p2)
            content.invoke(updater, p2, 0)
            p2.c(2058660585)
            // spinnerSize is twice the sum; for example, values of 10 and 5 give 30.
            val spinnerSize = (zx3.b + zx3.c) * 2
            if (p1) {
                // show a progress indicator while refreshing
                p2.c(-2035147561)
                // The flags move bits 13 to 15 of dirty into bits 4 to 6 (mask 0x70) and add
                // 0x186.
                pw3.a(
                    androidx.compose.foundation.layout.e.i(modifier, spinnerSize),
                    contentColor,
                    zx3.c,
                    0L,
                    0,
                    p2,
                    dirty shr 9 and 0x70 or 0x186,
                    24
                )
                p2.J()
            } else {
                // show the arrow when not refreshing
                p2.c(-2035147307)
                zx3.b(
                    state,
                    contentColor,
                    androidx.compose.foundation.layout.e.i(modifier, spinnerSize),
                    p2,
                    dirty shr 9 and 0x70 or 0x188
                )
                p2.J()
            }
            // These end calls close, in reverse order, the starts opened above, and their count
            // must match.
            p2.J()
            p2.k()
            p2.J()
            p2.J()
        }
    }
}
