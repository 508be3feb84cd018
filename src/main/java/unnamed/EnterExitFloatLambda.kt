/*
 * Callback that chooses a Float spec from a state transition, calling enter.a() for PreEnter to
 * Visible and exit.a() for Visible to PostExit; every branch returns u01.a_6.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class EnterExitFloatLambda(
    @JvmField val enter: i11,
    @JvmField val exit: ra1
) : Lambda<xx4<Float>>(3), Function3<il5.b<t01>, q80, Int, xx4<Float>> {

    override fun invoke(
        p1: il5.b<t01>,
        p2: q80,
        p3: Int
    ): xx4<Float> {
        // The keyed p2.c call is closed by p2.J() before returning, so the two must stay balanced.
        p2.c(-53984035)
        val spec = when {
            p1.a(t01.PreEnter, t01.Visible) -> {
                enter.a()
                u01.a_6
            }
            p1.a(t01.Visible, t01.PostExit) -> {
                exit.a()
                u01.a_6
            }
            else -> u01.a_6
        }
        p2.J()
        return spec
    }
}
