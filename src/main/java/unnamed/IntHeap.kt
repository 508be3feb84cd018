/*
 * Keeps a binary min-heap of int priorities, each reachable through a stable handle that insert
 * returns. priorities and handles are parallel arrays indexed by heap slot. positions maps each
 * issued handle back to its slot, and for handles not yet issued it holds the next free handle,
 * with freeHead at the head of that chain. swap updates all three arrays together so the mapping
 * stays consistent.
 */
package unnamed

class IntHeap {
    var size = 0

    var priorities = IntArray(16)
    // Alternative "indicies"
    var handles = IntArray(16)
    // Heap index of each handle; unused handles link to the next free one
    var positions = IntArray(16) { it + 1 }
    var freeHead = 0

    fun insert(i: Int): Int {
        // Doubles both slot arrays before the new slot, at index size, is written.
        if (size + 1 > priorities.size) {
            val new1 = IntArray(priorities.size * 2)
            val new2 = IntArray(priorities.size * 2)
            priorities.copyInto(new1)
            handles.copyInto(new2)
            priorities = new1
            handles = new2
        }
        val newIdx = size
        size++
        if (freeHead >= positions.size) {
            // Each slot k of the new array starts as k+1, extending the free chain past the old
            // end; copyInto then overwrites the front part that is already in use.
            val new = IntArray(positions.size * 2) { it + 1 }
            positions.copyInto(new)
            positions = new
        }
        // Takes the head of the free chain as the new handle and moves freeHead to the handle it
        // links to.
        val ptr = freeHead
        freeHead = positions[ptr]
        priorities[newIdx] = i
        handles[newIdx] = ptr
        positions[ptr] = newIdx
        siftUp(newIdx)
        return ptr
    }

    fun siftUp(idx: Int) {
        val v = priorities[idx]
        var i = idx
        while (i > 0) {
            // Parent index
            var pi = ((i + 1) shr 1) - 1
            // Equal priorities are not swapped; for example, 3 inserted at slot 2 under a parent
            // of 5 at slot ((2+1) shr 1) - 1 = 0 moves to slot 0.
            if (priorities[pi] <= v) {
                break
            }
            swap(pi, i)
            i = pi
        }
    }

    fun swap(a: Int, b: Int) {
        priorities[a] = priorities[b].also { priorities[b] = priorities[a] }
        handles[a] = handles[b].also { handles[b] = handles[a] }
        // Runs after both swaps so each handle's position points at its new slot.
        positions[handles[a]] = a
        positions[handles[b]] = b
    }
}
