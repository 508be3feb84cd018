/*
 * Implements k53 by reading the current value held in state on each call and passing scroll
 * amounts to it only while enabled. G0 can call e(true) for source 2, and A always calls e(false)
 * afterwards.
 */
package unnamed

class ScrollableNestedScrollConnection(
    private val state: ry4<pg4>,
    private val enabled: Boolean
) : k53 {
    override fun F(
        consumed: Long,
        available: Long,
        source: Int
    ): Long {
        return if (enabled) {
            val scrollingLogic = state.value
            // When a_7.e() is true nothing is consumed, and ac3.b is returned.
            if (scrollingLogic.a_7.e()) {
                ac3.b
            } else {
                // The available amount goes through h, then f, then a_7.c and f again, and i turns
                // the final vector into the result.
                val v = scrollingLogic.f(scrollingLogic.h(available))
                val vector = scrollingLogic.f(scrollingLogic.a_7.c(v))
                scrollingLogic.i(vector)
            }
        } else {
            ac3.b
        }
    }

    override fun G0(available: Long, source: Int): Long {
        if (i14.C(source, 2)) {
            state.value.e(true)
        }
        return ac3.b
    }

    override suspend fun A(consumed: Long, available: Long): tu5 {
        val velocity: tu5 = if (enabled) {
            val result = state.value.b(available)
            val packedValue = tu5.d(available, result.a_5)
            tu5(packedValue)
        } else {
            tu5(tu5.b)
        }
        // Runs even when disabled, so any flag set by G0 is cleared after each call to A.
        state.value.e(false)
        return velocity
    }

    override suspend fun c0(available: Long): tu5 {
        return tu5(tu5.b)
    }
}
