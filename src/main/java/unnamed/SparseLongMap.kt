/*
 * Immutable map from sorted long keys to values. put returns a new map rather than changing this
 * one, and a null value marks a removed entry. indexOfKey binary-searches the keys and returns the
 * match index or -(insertionPoint + 1).
 */
package unnamed

internal class SparseLongMap(val size: Int, val keys: LongArray, val values: Array<Any?>) {

    /**
     * Builds a compacted copy without null-valued entries and merges the new pair in key order.
     * Example: keys [2,5,9] with values [a,null,c], put(7,x) gives [2,7,9]. An equal existing key
     * is copied, and the new pair goes after it.
     */
    fun put(key: Long, value: Any?): SparseLongMap {
        val oldSize = size
        val oldValues = values

        // Count how many non-null values are in the map
        var count = 0
        for (v in oldValues) {
            if (v != null) count++
        }

        // Add 1 for the new key/value pair
        val dstSize = 1 + count
        val dstKeys = LongArray(dstSize)
        val dstValues: Array<Any?> = arrayOfNulls(dstSize)

        // With no surviving entries, the new pair is the whole map.
        if (dstSize > 1) {
            var dstIndex = 0
            var srcIndex = 0
            while (dstIndex < dstSize && srcIndex < oldSize) {
                val k = keys[srcIndex]
                val v = oldValues[srcIndex]

                // The first larger key marks the insertion point; srcIndex is not advanced, so the
                // second loop copies that key next.
                if (k > key) {
                    dstKeys[dstIndex] = key
                    dstValues[dstIndex] = value
                    dstIndex++
                    break
                }

                if (v != null) {
                    dstKeys[dstIndex] = k
                    dstValues[dstIndex] = v
                    dstIndex++
                }
                srcIndex++
            }

            // Every source entry was smaller, so the new pair goes last.
            if (srcIndex == oldSize) {
                dstKeys[dstSize - 1] = key
                dstValues[dstSize - 1] = value
            } else {
                while (dstIndex < dstSize) {
                    val k = keys[srcIndex]
                    val v = oldValues[srcIndex]
                    if (v != null) {
                        dstKeys[dstIndex] = k
                        dstValues[dstIndex] = v
                        dstIndex++
                    }
                    srcIndex++
                }
            }
        } else {
            dstKeys[0] = key
            dstValues[0] = value
        }

        return SparseLongMap(
            size = dstSize,
            keys = dstKeys,
            values = dstValues
        )
    }

    fun indexOfKey(key: Long): Int {
        when (size - 1) {
            -1 -> return -1

            // One key: -1 means insert at 0, and -2 means insert at 1.
            0 -> return when {
                keys[0] == key -> 0

                keys[0] > key -> -1

                else -> -2
            }
        }

        var low = 0
        var high = size - 1

        while (low <= high) {
            // ushr keeps the midpoint non-negative even if low + high overflows Int.
            val index = (low + high) ushr 1
            val diff = keys[index] - key
            when {
                diff < 0L -> low = index + 1
                diff > 0L -> high = index - 1
                else -> return index
            }
        }

        // Example: keys [2,7,9] searched for 8 end with low = 2, giving -3.
        return -(low + 1) // not found
    }
}
