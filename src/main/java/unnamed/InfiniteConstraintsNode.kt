/*
 * A modifier node that holds a packed size, with a shared constant packing the maximum Int value
 * into both halves.
 */
package unnamed

import androidx.compose.ui.e

class InfiniteConstraintsNode : e.c() {
    // Reads the packed size constants and then always fails.
    override fun Z0() {
        val companion: PackedSize.Companion = PackedSize.Companion
        val defaultValue = PackedSize.DEFAULT
        val companionRef: Any = PackedSize.Companion
        throw NullPointerException()
    }

    companion object {
        @JvmField
        val UnboundedSize: Long = PackedInts.pack(0x7FFFFFFF, 0x7FFFFFFF)
    }

    @JvmField
    var packedSize: Long = 0
}
