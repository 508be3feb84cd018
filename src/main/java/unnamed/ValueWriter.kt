/*
 * Wraps another writer and forwards each value to it, widening bytes, shorts and ints to longs
 * before writeLong, while names and strings pass through unchanged.
 */
package unnamed

open class ValueWriter(val output: ValueWriter2) {
    var enabled = true

    open fun enable() {
        enabled = true
    }

    open fun disable() {
        enabled = false
    }

    // No-op hooks that subclasses may override
    open fun reset() {}
    open fun close() {}

    open fun writeByte(v: Byte) {
        // Widening keeps the sign, e.g. byte -1 is written as long -1.
        output.writeLong(v.toLong())
    }

    open fun writeInt(v: Int) {
        output.writeLong(v.toLong())
    }

    open fun writeLong(v: Long) {
        output.writeLong(v)
    }

    fun writeName(v: String) {
        output.writeName(v)
    }

    open fun writeShort(v: Short) {
        output.writeLong(v.toLong())
    }

    fun writeString(value: String) {
        output.writeString(value)
    }
}
