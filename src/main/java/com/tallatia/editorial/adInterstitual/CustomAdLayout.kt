package com.tallatia.editorial.adInterstitual

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame around an ad view in the lists. */
class CustomAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
