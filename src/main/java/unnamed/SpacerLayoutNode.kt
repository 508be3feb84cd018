/*
 * A node that passes width and height to c0 once at construction, ignores b0 calls and returns
 * Int.MIN_VALUE for every alignment line.
 */
package unnamed

class SpacerLayoutNode(
    width: Int,
    height: Int,
) : tm3() {

    init {
        c0(q52.a(width, height))
    }

    override fun b0(offset: Long, depth: Float, block: Function1<os1, Unit>?) = Unit
    override fun O(alignmentLine: z5): Int = Int.MIN_VALUE
}
