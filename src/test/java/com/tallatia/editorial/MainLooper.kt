package com.tallatia.editorial

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Turns the main looper until [value] answers non-null (the app's tests wait on the server this way). */
fun <T> waitFor(value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
    }
}
