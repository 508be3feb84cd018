/*
 * A text view that attaches an ArticleLayoutListener at construction and re-pins itself to
 * R.id.textLayout each time its text is set.
 */
package com.quarelix.android.common.views.hypenet

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zensatix.editorial.R
import unnamed.ArticleLayoutListener
import unnamed.BaseTextView

class HypenetArticleDescriptionTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?)
    : BaseTextView(context, attributeSet) {

    var TAG =  "HypenetArticleDescriptionTextView"

    init {
        this.viewTreeObserver.addOnGlobalLayoutListener(ArticleLayoutListener(this))
    }


    /**
     * Replaces any layout params with full width and a 0 (match-constraint) height bounded top and
     * bottom by textLayout, so the constraints take effect only under a ConstraintLayout parent.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val lp: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
        lp.topToTop = R.id.textLayout
        lp.bottomToBottom = R.id.textLayout
        layoutParams = lp
        super.setText(text, type)
    }

}
