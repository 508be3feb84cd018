package unnamed

import androidx.compose.ui.node.n

internal object NodeDefaults {

    val defaultFlags = 0

    /**
     * This read runs once, on first use of this object.
     */
    init {
        // Value is read and discarded
        n.j_3
    }

    /**
     * A call without set passes true.
     */
    fun applyFlag(n1: n, set: Boolean = true) {
        n1.b(set)
    }
}
