/*
 * Declares a suspending, size-aware bitmap transform identified by a string key.
 */
package unnamed

import coil.size.Size
import android.graphics.Bitmap

internal interface BitmapTransformation {
    suspend fun transform(input: Bitmap, size: Size): Bitmap
    val key: String
}
