/*
 * Defines how a text selection, packed into a Long and read through ConstraintUtils.start, end and
 * isReversed, is reshaped for a given layout. SelectionAdjusters provides ready strategies. NO_OP
 * keeps the range as it is. TEXT_BOUNDARY expands a collapsed range. WORD_BOUNDARY and
 * PARAGRAPH_BOUNDARY snap both edges through the shared adjustByBoundary. DIRECTIONAL_WORD moves
 * only the dragged edge, using the previous selection. Results are rebuilt with
 * ArrayUtils.rangeOf.
 */
package unnamed

/**
 * A lambda type which returns a new text selection, given a text layout and starting selection offset.
 */
fun interface SelectionRangeAdjuster {
    /**
     * Returns a new text selection, given a text layout and starting text selection offset.
     *
     * @param layoutResult Layout results to be used for adjusting selection bounds.
     * @param range Current selection indices.
     * @param offset Representing a point in the composable to adjust the selection around.
     * @param isStart Determines whether the adjustment and offset placement will be based on the start of the selection.
     * @param previousSelection previous text selection prior to the current selection adjustments
     * @return new text selection indices.
     */
    fun adjustSelection(
        layoutResult: TextLayoutData,
        range: Long,
        offset: Int,
        isStart: Boolean,
        previousSelection: ConstraintUtils?,
    ): Long

    companion object {
        val defaultIndex: Int = 0
    }

    object SelectionAdjusters {
        /**
         * Ignores the layout, offset, isStart and previous selection, and returns the range it was
         * given.
         */
        val NO_OP = object : SelectionRangeAdjuster {
            override fun adjustSelection(
                layoutResult: TextLayoutData,
                range: Long,
                offset: Int,
                isStart: Boolean,
                previousSelection: ConstraintUtils?
            ): Long {
                return range
            }
        }

        /**
         * Leaves a non-empty range unchanged. A collapsed one is expanded up to the text's last
         * index, with isRtl taken from whether the previous selection is reversed, or false when
         * there is none.
         */
        val TEXT_BOUNDARY = object : SelectionRangeAdjuster {
            override fun adjustSelection(
                layoutResult: TextLayoutData,
                range: Long,
                offset: Int,
                isStart: Boolean,
                previousSelection: ConstraintUtils?
            ): Long {
                return if (ConstraintUtils.isCollapsed(range)) {
                    // only a collapsed selection is adjusted
                    TextBoundaryUtils.expandCollapsedRange(
                        text = layoutResult.layoutInput.text.text,
                        offset = ConstraintUtils.start(range),
                        rangeEnd = StringUtils3.lastIndex(layoutResult.layoutInput.text),
                        isStart = isStart,
                        isRtl = previousSelection?.value?.let { ConstraintUtils.isReversed(it) } ?: false
                    )
                } else {
                    range
                }
            }

        }

        /**
         * Snaps each edge to the word around it; offset, isStart and previousSelection are
         * ignored.
         */
        val WORD_BOUNDARY = object: SelectionRangeAdjuster {
            override fun adjustSelection(
                layoutResult: TextLayoutData,
                range: Long,
                offset: Int,
                isStart: Boolean,
                previousSelection: ConstraintUtils?
            ): Long {
                return adjustByBoundary(layoutResult, range) { position ->
                    ConstraintUtils(layoutResult.getWordBoundary(position))
                }
            }
        }

        val PARAGRAPH_BOUNDARY = object : SelectionRangeAdjuster {
            override fun adjustSelection(
                layoutResult: TextLayoutData,
                range: Long,
                offset: Int,
                isStart: Boolean,
                previousSelection: ConstraintUtils?
            ): Long {
                // The boundary for a position runs from the text's lineStartIndex to its
                // indexOfLineEnd, so each edge extends to the ends of its line of text.
                return adjustByBoundary(layoutResult, range) { position ->
                    val start = layoutResult.layoutInput.text.lineStartIndex(position)
                    val end = layoutResult.layoutInput.text.indexOfLineEnd(position)
                    ConstraintUtils(ArrayUtils.rangeOf(start, end))
                }
            }
        }

        /**
         * Behaves like WORD_BOUNDARY when there is no previous selection, and like TEXT_BOUNDARY
         * for a collapsed range. Otherwise it recomputes only the edge named by isStart and keeps
         * the other edge.
         */
        val DIRECTIONAL_WORD = object : SelectionRangeAdjuster {
            override fun adjustSelection(
                layoutResult: TextLayoutData,
                range: Long,
                offset: Int,
                isStart: Boolean,
                previousSelection: ConstraintUtils?
            ): Long {

                if (previousSelection == null) {
                    // without a previous selection, snap both edges to word boundaries
                    return adjustByBoundary(layoutResult, range) { position ->
                        ConstraintUtils(layoutResult.getWordBoundary(position))
                    }
                }
                // Here isRtl comes from the previous selection's direction, which is known to be
                // non-null at this point.
                if (ConstraintUtils.isCollapsed(range)) {
                    return TextBoundaryUtils.expandCollapsedRange(
                        text = layoutResult.layoutInput.text.text,
                        offset = ConstraintUtils.start(range),
                        rangeEnd = StringUtils3.lastIndex(layoutResult.layoutInput.text),
                        isStart = isStart,
                        isRtl = ConstraintUtils.isReversed(previousSelection.value)
                    )
                }

                val newStart: Int
                val newEnd: Int
                // Function c receives the dragged edge of range, the touch offset, the same edge
                // of previousSelection as oppositeEdgeOffset and the fixed edge of range as
                // oppositeTouchOffset. Its isRtl is taken from the current range.
                if (isStart) {
                    newStart = c(
                        layoutResult = layoutResult,
                        currentEdgeOffset = ConstraintUtils.start(range),
                        currentTouchOffset = offset,
                        oppositeEdgeOffset = ConstraintUtils.start(previousSelection.value),
                        oppositeTouchOffset = ConstraintUtils.end(range),
                        isStart = true,
                        isRtl = ConstraintUtils.isReversed(range)
                    )
                    newEnd = ConstraintUtils.end(range)
                } else {
                    newStart = ConstraintUtils.start(range)
                    newEnd = c(
                        layoutResult = layoutResult,
                        currentEdgeOffset = ConstraintUtils.end(range),
                        currentTouchOffset = offset,
                        oppositeEdgeOffset = ConstraintUtils.end(previousSelection.value),
                        oppositeTouchOffset = ConstraintUtils.start(range),
                        isStart = false,
                        isRtl = ConstraintUtils.isReversed(range)
                    )
                }
                return ArrayUtils.rangeOf(newStart, newEnd)
            }

            // Snaps offset to its word, cut to the given line: a word edge lying on another line
            // is replaced by the line start or end. If one end already equals oppositeEdgeOffset,
            // the other end is returned, which avoids landing on the opposite edge.
            private fun b(
                layoutResult: TextLayoutData,
                offset: Int,
                line: Int,
                oppositeEdgeOffset: Int,
                isStart: Boolean,
                isRtl: Boolean
            ): Int {
                val currentWord = layoutResult.getWordBoundary(offset)
                val lineStartOffset = if (layoutResult.getLineForOffset(ConstraintUtils.start(currentWord)) == line) {
                    ConstraintUtils.start(currentWord)
                } else {
                    layoutResult.getLineStart(line)
                }
                val lineEndOffset = if (layoutResult.getLineForOffset(ConstraintUtils.end(currentWord)) == line) {
                    ConstraintUtils.end(currentWord)
                } else {
                    layoutResult.getLineEnd(line, false)
                }

                if (lineStartOffset == oppositeEdgeOffset) return lineEndOffset
                if (lineEndOffset == oppositeEdgeOffset) return lineStartOffset

                // Example: for a word spanning 10 to 20, the midpoint is 15. With isStartOnRight
                // true, offset 15 returns 10 and offset 16 returns 20. With it false, offset 15
                // already returns 20.
                val midpoint = (lineStartOffset + lineEndOffset) / 2
                val isStartOnRight = isStart xor isRtl
                val isSelectingEnd = (isStartOnRight && offset > midpoint) || (!isStartOnRight && offset >= midpoint)
                return if (isSelectingEnd) lineEndOffset else lineStartOffset
            }

            // Returns the new position of the dragged edge.
            private fun c(
                layoutResult: TextLayoutData,
                currentEdgeOffset: Int,
                currentTouchOffset: Int,
                oppositeEdgeOffset: Int,
                oppositeTouchOffset: Int,
                isStart: Boolean,
                isRtl: Boolean
            ): Int {
                // If the edge sits at the touch point, the oppositeEdgeOffset argument is returned
                // unchanged.
                if (currentEdgeOffset == currentTouchOffset) return oppositeEdgeOffset

                val currentLine = layoutResult.getLineForOffset(currentEdgeOffset)
                val oppositeLine = layoutResult.getLineForOffset(oppositeEdgeOffset)

                // When the edge and the other offset are on different lines, snap to the word on
                // the edge's own line.
                if (currentLine != oppositeLine) {
                    return b(layoutResult, currentEdgeOffset, currentLine, oppositeTouchOffset, isStart, isRtl)
                }

                val isOnRight = isStart xor isRtl
                // At this point src is always true, because equal offsets returned at the top.
                val src = currentEdgeOffset != currentTouchOffset
                // A touch offset of -1 always counts as expanding. Example: isStart true with
                // isRtl false makes isOnRight true, so edge 12 with touch 15 expands, while touch
                // 9 does not and keeps 12.
                val isExpanding = currentTouchOffset == -1 ||
                    (src && ((isOnRight && currentEdgeOffset < currentTouchOffset) || (!isOnRight && currentEdgeOffset > currentTouchOffset)))

                if (!isExpanding) return currentEdgeOffset

                // Snap only when oppositeEdgeOffset sits exactly on a start or end of its word;
                // otherwise the edge stays.
                val touchWord = layoutResult.getWordBoundary(oppositeEdgeOffset)
                val isTouchAtBoundary = oppositeEdgeOffset == ConstraintUtils.start(touchWord) || oppositeEdgeOffset == ConstraintUtils.end(touchWord)

                return if (isTouchAtBoundary) {
                    b(layoutResult, currentEdgeOffset, currentLine, oppositeTouchOffset, isStart, isRtl)
                } else {
                    currentEdgeOffset
                }
            }
        }

        private fun adjustByBoundary(
            layoutResult: TextLayoutData,
            range: Long,
            boundaryOf: (Int) -> ConstraintUtils
        ): Long {
            // Empty text returns EMPTY without ever calling boundaryOf.
            if (layoutResult.layoutInput.text.isEmpty()) {
                return ConstraintUtils.EMPTY
            }
            val lastOffset = StringUtils3.lastIndex(layoutResult.layoutInput.text)
            // Offsets are clamped to 0..lastOffset before lookup. With lastOffset 4, an end of 5
            // is looked up at 4.
            val start = boundaryOf(ClampUtils.clamp(ConstraintUtils.start(range), 0, lastOffset))
            val end = boundaryOf(ClampUtils.clamp(ConstraintUtils.end(range), 0, lastOffset))

            val startUnwrapped = start.value
            val endUnwrapped = end.value

            // A reversed range keeps its direction. Example: range 8 to 2 with words 0 to 5 and 6
            // to 10 takes start from the end of word 6 to 10 and end from the start of word 0 to
            // 5, giving 10 to 0.
            return if (ConstraintUtils.isReversed(range)) {
                ArrayUtils.rangeOf(ConstraintUtils.end(startUnwrapped), ConstraintUtils.start(endUnwrapped))
            } else {
                ArrayUtils.rangeOf(ConstraintUtils.start(startUnwrapped), ConstraintUtils.end(endUnwrapped))
            }
        }
    }
}
