/*
 * Outcome is a sealed result with three cases: a wrapped k34 value, a round rect that derives an
 * optional path once during construction, or an empty marker.
 */
package unnamed

sealed class Outcome {
    data class Success(val value: k34) : Outcome()
    data class Computed(val roundRect: ha4) : Outcome() {
        // A path is only built when the corner radii are not all the same
        val path: bk3? = run {
            // True only when ke0.b gives one value for all four corners, checked as a chain of
            // neighbouring pairs.
            val roundRectFit = ke0.b(roundRect.d_3) == ke0.b(roundRect.c_3) &&
                ke0.b(roundRect.c_3) == ke0.b(roundRect.b_4) &&
                ke0.b(roundRect.b_4) == ke0.b(roundRect.a_5)
            // The same check using ke0.c, so both measures must agree on every corner.
            val ovalFit = ke0.c(roundRect.d_3) == ke0.c(roundRect.c_3) &&
                ke0.c(roundRect.c_3) == ke0.c(roundRect.b_4) &&
                ke0.c(roundRect.b_4) == ke0.c(roundRect.a_5)
            // A mismatch in either chain builds a b45.g() result and hands it the whole round rect
            // through r9.b, so path stays null only when every corner matches.
            if (!roundRectFit || !ovalFit) {
                b45.g().also { (it as r9).b(roundRect) }
            } else {
                null
            }
        }
    }
    /**
     * Any two Empty instances compare equal, and the hash comes from the runtime class alone.
     */
    class Empty protected constructor() : Outcome() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Empty) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }
}
