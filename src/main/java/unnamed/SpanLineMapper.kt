/*
 * Maps one line index to a list of pairs, each an item index with its child constraints, one pair
 * per span on that line.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SpanLineMapper(
    val spanLayoutProvider: SpanLayoutProvider,
    val measuredLineProvider: MeasuredLineProvider
) : Lambda<Any>(1), Function1<Int, Any> {

    override fun invoke(lineIndex: Int): Any {
        val lineInfo = spanLayoutProvider.lineInfo(lineIndex)
        var currentIndex = lineInfo.firstItemIndex
        val spansMapped = ArrayList<Pair<Int, ConstraintsValue>>(lineInfo.spans.size)
        val spanList = lineInfo.spans
        val iter = spanList.iterator()
        var startSlot = 0
        // Item indices count up from firstItemIndex, and startSlot adds up earlier spans. For
        // example, spans 2 then 1 from item 5 give (5, constraints for start 0, span 2) and (6,
        // constraints for start 2, span 1).
        while (iter.hasNext()) {
            val span = iter.next().packedValue.toInt()
            val packedValue = measuredLineProvider.childConstraints(startSlot, span)
            spansMapped.add(Pair(currentIndex, ConstraintsValue(packedValue)))
            currentIndex++
            startSlot += span
        }
        return spansMapped
    }
}
