/*
 * Holds the settings used when loading an image: which dispatcher runs each stage, the bitmap and
 * hardware choices, drawables for placeholder, error and fallback states, and the memory, disk and
 * network cache policies. Every property has a default, so callers set only what differs. Equality
 * and hashing are written by hand over the same fifteen properties, so two instances built from
 * equal values compare equal and hash alike. Keep both methods in step when a property is added.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ImageOptions(
    val interceptorDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    val fetcherDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val decoderDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val transformationDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val precision: TaskHandleFactory = TaskHandleFactory.DEFAULT,
    val parallelism: Int = 3,
    val bitmapConfig: Bitmap.Config = IoUtils.defaultBitmapConfig,
    val allowHardware: Boolean = true,
    val allowRgb565: Boolean = false,
    val placeholder: Drawable? = null,
    val errorImage: Drawable? = null,
    val fallbackImage: Drawable? = null,
    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val diskCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val networkCachePolicy: CachePolicy = CachePolicy.ENABLED,
) {

    override fun equals(other: Any?): Boolean {
        // Identity shortcut; the field checks below would give the same answer.
        if (this === other) return true
        // Drawables are compared with equals, which for a plain Drawable is identity, so two
        // separately loaded but identical images make the options unequal.
        return other is ImageOptions &&
            interceptorDispatcher == other.interceptorDispatcher &&
            fetcherDispatcher == other.fetcherDispatcher &&
            decoderDispatcher == other.decoderDispatcher &&
            transformationDispatcher == other.transformationDispatcher &&
            precision == other.precision &&
            parallelism == other.parallelism &&
            bitmapConfig == other.bitmapConfig &&
            allowHardware == other.allowHardware &&
            allowRgb565 == other.allowRgb565 &&
            placeholder == other.placeholder &&
            errorImage == other.errorImage &&
            fallbackImage == other.fallbackImage &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    /**
     * Folds each property in the same order as equals, multiplying the running value by 31 before
     * adding the next. For example, with two fields hashing to 1 and 2 the result is 31 * 1 + 2 =
     * 33.
     */
    override fun hashCode(): Int {
        var result = interceptorDispatcher.hashCode()
        result = 31 * result + fetcherDispatcher.hashCode()
        result = 31 * result + decoderDispatcher.hashCode()
        result = 31 * result + transformationDispatcher.hashCode()
        result = 31 * result + precision.hashCode()
        // The Int parallelism goes through UnboxedEnums.hash instead of hashCode; equal values
        // still give equal hashes, which is all equals needs.
        result = 31 * result + UnboxedEnums.hash(parallelism)
        result = 31 * result + bitmapConfig.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        // A null drawable adds 0, so options with no placeholder still hash.
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (errorImage?.hashCode() ?: 0)
        result = 31 * result + (fallbackImage?.hashCode() ?: 0)
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }
}
