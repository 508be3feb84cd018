/*
 * Maps objects by identity to ints, using parallel key and value arrays sorted by
 * System.identityHashCode and searched by binary search. Keys with equal identity hashes sit next
 * to each other and are told apart with ===. put returns the replaced value, or -1 when it
 * inserts. Both arrays start at 4 slots and double when full.
 */
package unnamed

class IdentityIntMap {
    /**
     * Number of used slots, and slots at or beyond it hold stale or null entries.
     */
    var size = 0
    var keys: Array<Any?> = arrayOfNulls(4)
    var values = IntArray(4)

    fun put(key: Any, value: Int): Int {
        // Local copy used only for the replace path, because growth later writes this.values.
        val values = values
        var index = -1
        if (size > 0) {
            var high: Int = size - 1
            val hash = System.identityHashCode(key)
            val keys = keys
            var low = 0
            while (true) {
                if (low > high) {
                    index = -(low + 1)
                    break
                }
                // The unsigned shift halves the sum without a sign problem if low + high
                // overflows.
                val mid = (low + high) ushr 1
                val midKey = keys[mid]
                val midHash = System.identityHashCode(midKey)
                if (midHash < hash) {
                    low = mid + 1
                    continue
                }
                if (midHash > hash) {
                    high = mid - 1
                    continue
                }

                if (midKey === key) {
                    index = mid
                    break
                }
                // Same identity hash but another key: scan the neighbours for the exact key
                index = -(size + 1)
                var found = false
                var i = mid - 1
                while (i > -1) {
                    val other = keys[i]
                    if (other === key) {
                        index = i
                        found = true
                        break
                    }
                    // Keys with the same hash are contiguous, so the first neighbour with a
                    // different hash ends the search in that direction.
                    if (System.identityHashCode(other) != hash) {
                        break
                    }
                    i--
                }
                if (!found) {
                    i = mid + 1
                    while (i < size) {
                        val other = keys[i]
                        if (other === key) {
                            index = i
                            break
                        }
                        if (System.identityHashCode(other) != hash) {
                            // The new key goes right after the run of equal hashes.
                            index = -(i + 1)
                            break
                        }
                        i++
                    }
                }
                break
            }
            if (index >= 0) {
                val old = values[index]
                values[index] = value
                return old
            }
        }
        // When the map is empty, index is still -1, so insertIndex is 0.
        val insertIndex = -(index + 1)
        val keys = keys
        val count = size
        // Growth copies the tail shifted right by one and then the head, leaving a gap at
        // insertIndex. For example, with size 4 and insertIndex 1, old slots 1 to 3 go to new
        // slots 2 to 4 and slot 0 stays at 0.
        if (count == keys.size) {
            val newKeys = arrayOfNulls<Any>(keys.size * 2)
            val newValues = IntArray(keys.size * 2)
            keys.copyInto(newKeys, insertIndex + 1, insertIndex, count)
            values.copyInto(newValues, insertIndex + 1, insertIndex, count)
            keys.copyInto(newKeys, endIndex = insertIndex)
            values.copyInto(newValues, endIndex = insertIndex)
            this.keys = newKeys
            this.values = newValues
        } else {
            // copyInto within the same array handles the overlapping shift correctly.
            keys.copyInto(keys, insertIndex + 1, insertIndex, count)
            values.copyInto(values, insertIndex + 1, insertIndex, count)
        }
        this.keys[insertIndex] = key
        this.values[insertIndex] = value
        size++
        return -1
    }
}
