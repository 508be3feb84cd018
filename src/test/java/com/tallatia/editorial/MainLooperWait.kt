package com.tallatia.editorial

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Turns the main looper until [value] answers non-null (20 s at most), as the app's background work ends on it. */
fun <T> waitForMainLooper(value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
    }
}
