/*
 * A ViewPager subtype with no overridden behaviour, inflatable from XML through its two-argument
 * constructor.
 */
package com.quarelix.android.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class ArticleGalleryViewPager @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : ViewPager(context, attributeSet) {

}
