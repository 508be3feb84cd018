/*
 * Answers position and alignment-line queries for a node by taking the result of parent.c1(),
 * forcing it non-null so that a null throws NullPointerException, and asking it.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.node.m

class ParentAlignmentLines(owner: AlignmentOwner) : AlignmentLineProvider(owner) {

    override fun calculatePositionInParent(parent: m, position: Offset): Offset {
        // The offset adds lookahead.d to the given position as floats; d at (3, 4) with position
        // (10, 20) gives (13, 24).
        val lookahead = parent.c1()!!
        val lookaheadPosition = lookahead.d
        return Offset(lookaheadPosition.x.toFloat(), lookaheadPosition.y.toFloat()) + position
    }

    override fun calculateAlignmentLines(parent: m): Map<AlignmentLine, Int> {
        val lookahead = parent.c1()!!
        return lookahead.x0().d()
    }

    override fun calculateAlignmentLine(parent: m, alignmentLine: AlignmentLine): Int {
        val lookahead = parent.c1()!!
        return lookahead.O(alignmentLine)
    }
}
