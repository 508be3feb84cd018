/*
 * Span size lookup that returns a span of 6 for every position.
 */
package com.tallatia.editorial.pages.bookmark

import androidx.recyclerview.widget.GridLayoutManager

internal class FullRowSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 6
        }
    }
