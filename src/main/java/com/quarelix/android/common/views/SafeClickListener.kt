/*
 * Passes a click on only if at least defaultInterval milliseconds (850 by default) have passed
 * since the last accepted click; quicker taps are dropped.
 */
package com.quarelix.android.common.views

import android.os.SystemClock
import android.view.View

class SafeClickListener(private var defaultInterval: Int = 850, private val onSafeClick: (View) -> Unit) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
