package com.tallatia.editorial.adInterstitual

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/** The frame around an ad view in the lists. */
class CustomAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var onNoFill: (() -> Unit)? = null

    /** Called when no ad fills the frame. */
    fun setListener(listener: () -> Unit) {
        onNoFill = listener
    }

    /** No ad service is reached: the frame stays an empty box and reports no fill. */
    fun loadAd(request: AdManagerAdRequest) {
        post { onNoFill?.invoke() }
    }
}
