/*
 * A NestedScrollView subtype that adds nothing, inflatable from XML via its context-and-attributes
 * constructor.
 */
package com.quarelix.android.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class ArticleScrollView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?)
    : NestedScrollView(context, attributeSet) {
}
