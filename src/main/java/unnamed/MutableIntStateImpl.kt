/*
 * Holds an int in an IntStateRecord and routes reads and writes through bv4. setValue and a both
 * forward to e, which writes only when the value differs. n resolves a conflict by returning
 * current only when its value equals applied's.
 */
package unnamed

open class MutableIntStateImpl(value: Int) : hz4, a23, lv4 {
    /**
     * Head record; g replaces it and p returns it.
     */
    private var state = IntStateRecord(value)

    override fun e(value: Int) {
        val record = bv4.h(state)
        // Equal values return early, so writing the same number does nothing.
        if (record.value != value) {
            val snapshot = state
            val observer = bv4.a_12
            val writeSnapshot = synchronized(bv4.a_6) {
                val current = bv4.j()
                val writable = bv4.p(snapshot, this, current, record)
                writable.value = value
                current
            }
            bv4.o(writeSnapshot, this)

        }
    }

    override fun a(value: Any?) {
        // Accepts any Number and truncates it with toInt, so 3.9 becomes 3; anything that is not a
        // Number throws ClassCastException.
        setValue((value as Number).toInt())
    }

    override fun g(r: jz4) {
        state = r as IntStateRecord
    }

    override fun h(): Int {
        return bv4.u(state, this).value
    }

    override fun getValue(): Int {
        return h()
    }

    fun setValue(value: Int) {
        e(value)
    }
    override fun n(previous: jz4, current: jz4, applied: jz4): jz4? {
        val currentTyped    = current as IntStateRecord
        val appliedTyped    = applied as IntStateRecord

        // previous is not read. Example: current 4 and applied 4 give current, while current 4 and
        // applied 5 give null.
        return when {
            currentTyped.value != appliedTyped.value -> {
                null
            }
            else -> current
        }
    }

    override fun p(): jz4 {
        return state
    }

    class IntStateRecord(var value: Int) : jz4() {
        override fun c(value: jz4) {
            this.value = (value as IntStateRecord).value
        }

        override fun d(): jz4 {
            return IntStateRecord(value)
        }
    }

    override fun b(): nv4<Int> {
        return d55.a as nv4<Int>
    }

    override fun toString(): String {
        val next = bv4.h(state)
        return "MutableIntState(value=" + next.value + ")@" + hashCode()
    }
}
