/*
 * Backs three structures with one data field chosen by type: a fixed-capacity object pool in an
 * Array, a code-and-message holder in a String, or a growable IntArray stack of fixed-width int
 * entries that quickSort orders in place. Pool and IntArray methods cast data unconditionally, so
 * each must be called only on a matching instance.
 */
package unnamed

// Serves three uses, selected by type: 1 = object pool, 2 = message with a code,
// anything else = growable IntArray of int entries
@Suppress("UNCHECKED_CAST")
open class SortBuffer : ObjectPool2<Any?> {
    val type: Int
    var data: Any?
    var size: Int

    constructor(size: Int, s: String) {
        type = 2; this.size = size; data = s
    }

    constructor(size: Int, format: String, args: Array<Any?>) {
        type = 2
        data = String.format(format, *args)
        this.size = size
    }

    constructor(capacity: Int, type: Int) {
        this.type = type
        size = 0
        if (type != 1) {
            data = IntArray(capacity)
        } else {
            if (capacity <= 0) throw IllegalArgumentException("The max pool size must be > 0")
            data = arrayOfNulls<Any?>(capacity)
        }
    }

    override fun offer(element: Any?): Boolean {
        // Duplicates are detected by identity (===), not equals, so an equal but distinct object
        // is accepted.
        if (contains(element)) throw IllegalStateException("Already in the pool!")
        // When the pool is full, the element is not stored and false is returned.
        return if (this.size < (data as Array<Any?>).size) {
            (data as Array<Any?>)[this.size] = element
            this.size++
            true
        } else {
            false
        }
    }

    override fun poll(): Any? {
        // Takes from the top, so the last object offered comes out first; the slot is nulled so
        // the pool keeps no reference to it.
        return if (this.size > 0) {
            this.size--
            val o = (data as Array<Any?>)[this.size]
            (data as Array<Any?>)[this.size] = null
            o
        } else {
            null
        }
    }

    fun getInt(i: Int): Int = (data as IntArray)[i]

    fun contains(element: Any?): Boolean {
        for (i in 0 until size) if ((data as Array<Any?>)[i] === element) return true
        return false
    }

    fun popInt(): Int {
        // The caller must ensure size > 0; on an empty buffer, size becomes -1 and the read
        // throws.
        size -= 1
        return (data as IntArray)[size]
    }

    /**
     * Stores i and j each offset by w, followed by w itself, forming a three-int entry for
     * quickSort with step 3.
     */
    fun pushTriple(i: Int, j: Int, w: Int) {
        val ptr = size
        // Doubles the array before writing, e.g. capacity 6 with size 3 gives 3+3 >= 6, so the
        // array grows to 12.
        if (ptr + 3 >= (data as IntArray).size) {
            data = (data as IntArray).copyOf((data as IntArray).size * 2)
        }
        (data as IntArray)[ptr] = i + w
        (data as IntArray)[ptr + 1] = j + w
        (data as IntArray)[ptr + 2] = w
        size += 3
    }

    fun pushQuad(i: Int, j: Int, k: Int, w: Int) {
        val ptr = size
        if (ptr + 4 >= (data as IntArray).size) {
            data = (data as IntArray).copyOf((data as IntArray).size * 2)
        }
        (data as IntArray)[ptr] = i
        (data as IntArray)[ptr + 1] = j
        (data as IntArray)[ptr + 2] = k
        (data as IntArray)[ptr + 3] = w
        size += 4
    }

    // Quicksort over entries of `step` ints, ordered by the first int, then by the second
    fun quickSort(start: Int, end: Int, step: Int) {
        // start and end are offsets of the first int of the first and last entries, with end
        // inclusive; the entry at end is the pivot.
        if (start < end) {
            // j marks the last entry known to sort at or before the pivot, starting one entry
            // before start.
            var j = start - step
            var i = start
            while (i < end) {
                // An entry moves left if its first int is smaller, or equal with a second int no
                // larger. Example with step 3 and first ints 5, 2, 4 at offsets 0, 3, 6: only 2
                // qualifies and swaps to offset 0, then the pivot swaps to offset 3, giving 2, 4,
                // 5.
                if ((data as IntArray)[i] < (data as IntArray)[end] ||
                    ((data as IntArray)[i] == (data as IntArray)[end] &&
                        (data as IntArray)[i + 1] <= (data as IntArray)[end + 1])
                ) {
                    j += step
                    swapEntries(j, i)
                }
                i += step
            }
            // tmp is the pivot's final slot; the two recursive calls sort the entries on each side
            // of it.
            val tmp = j + step
            swapEntries(tmp, end)
            quickSort(start, tmp - step, step)
            quickSort(tmp + step, end, step)
        }
    }

    fun swapEntries(a: Int, b: Int) {
        val arr = data as IntArray
        // Swap the three ints of both entries
        arr.swap(a, b)
        val w1 = a + 1
        val w2 = b + 1
        val tmp1 = arr[w1]
        arr[w1] = arr[w2]
        arr[w2] = tmp1
        val p1 = a + 2
        val p2 = b + 2
        val tmp2 = arr[p1]
        arr[p1] = arr[p2]
        arr[p2] = tmp2
    }

    /**
     * Only type 2 has a readable form, e.g. size 404 with message "x" prints "404: x".
     */
    override fun toString(): String = when (type) {
        2 -> "$size: ${data as String}"
        else -> super.toString()
    }
}
