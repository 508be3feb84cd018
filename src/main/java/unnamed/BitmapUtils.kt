/*
 * Bridges the image types to Android: unwraps the Bitmap from a BitmapImage and maps integer
 * config codes to Bitmap.Config.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Build

fun Sized.asAndroidBitmap(): Bitmap {
    if (this is BitmapImage) {
        return bitmap
    }
    throw UnsupportedOperationException("Unable to obtain android.graphics.Bitmap")
}

/**
 * Codes 0 to 2 are checked on every API level, and 3 and 4 only from API 26. Any other code, or 3
 * and 4 below API 26, falls back to ARGB_8888.
 */
fun Int.toBitmapConfig(): Bitmap.Config {
    return if (intsEqual(0)) {
        Bitmap.Config.ARGB_8888
    } else if (intsEqual(1)) {
        Bitmap.Config.ALPHA_8
    } else if (intsEqual(2)) {
        Bitmap.Config.RGB_565
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (intsEqual(3)) {
            Bitmap.Config.RGBA_F16
        } else if (intsEqual(4)) {
            Bitmap.Config.HARDWARE
        } else {
            Bitmap.Config.ARGB_8888
        }
    } else {
        Bitmap.Config.ARGB_8888
    }
}
