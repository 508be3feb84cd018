/*
 * Drawable load result that carries the request, sample size, cache keys and sampling and
 * placeholder flags. It is compared and hashed over all seven fields.
 */
package unnamed

import android.graphics.drawable.Drawable

class DrawableResult2(
    override val drawable: Drawable,
    override val dataSource: LoadRequest,
    val sampleSize: Int,
    val cacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholder: Boolean
) : Payload2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an is-check, so a subclass instance with the same fields can compare equal.
        return other is DrawableResult2 &&
            drawable == other.drawable &&
            dataSource == other.dataSource &&
            sampleSize == other.sampleSize &&
            cacheKey == other.cacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholder == other.isPlaceholder
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + dataSource.hashCode()
        // sampleSize is hashed through EnumHashes.hashOf, so hashes stay consistent with equals
        // only while hashOf returns the same value for equal ints.
        result = 31 * result + EnumHashes.hashOf(sampleSize)
        result = 31 * result + (cacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholder.hashCode()
        return result
    }
}
