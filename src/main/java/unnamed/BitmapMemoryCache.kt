/*
 * Keeps bitmaps in a byte-bounded LRU cache and passes every entry that leaves it to the weak
 * layer given as listener, along with its extras and size. set measures the bitmap and either
 * stores it or, when it is larger than the whole cache, forwards it at once. get rebuilds an
 * ImageCache.Value from the stored bitmap and extras, and trimMemory drops entries depending on
 * the level.
 */
package unnamed

import android.graphics.Bitmap

internal class BitmapMemoryCache(
    maxSizeBytes: Int,
    private val listener: WeakCacheLayer
) : StrongCacheLayer {
    private class CachedBitmap(val bitmap: Bitmap, val extras: Map<String, Any?>, val byteCount: Int)

    private inner class EvictionLruCache(maxSize: Int) : BoundedLruCache<ImageCache.Key, CachedBitmap>(maxSize) {
        override fun sizeOf(key: ImageCache.Key, value: CachedBitmap) = value.byteCount

        override fun entryRemoved(
            evicted: Boolean,
            key: ImageCache.Key,
            oldValue: CachedBitmap,
            newValue: CachedBitmap?
        ) {
            // The evicted flag is not checked, so the bitmap reaches the weak layer whenever the
            // base class calls this hook.
            listener.set(key, oldValue.bitmap, oldValue.extras, oldValue.byteCount)
        }
    }

    private val lruCache = EvictionLruCache(maxSizeBytes)

    override fun trimMemory(level: Int) {
        // Level 40 and up clears everything, 20 to 39 keeps everything, and 10 to 19 halves the
        // held bytes; for example, at level 15 with 8 MB held, the cache trims to 4 MB.
        when {
            level >= 40 -> lruCache.evictAll()
            level >= 20 -> return
            level >= 10 -> lruCache.trimToSize(lruCache.size() / 2)
        }
    }

    override fun get(key: ImageCache.Key): ImageCache.Value? {
        val cached = lruCache[key]
        return if (cached != null) {
            ImageCache.Value(cached.bitmap, cached.extras)
        } else {
            null
        }
    }

    override fun set(key: ImageCache.Key, bitmap: Bitmap, extras: Map<String, Any?>) {
        val byteCount = Bitmaps.byteCountOf(bitmap)
        if (byteCount <= lruCache.maxSize()) {
            lruCache.put(key, CachedBitmap(bitmap, extras, byteCount))
        } else {
            // The bitmap is too large to enter the memory cache, treat it as an eviction without
            // adding it to the memory cache.
            lruCache.remove(key) // Ensure there is no existing value for the key.
            listener.set(key, bitmap, extras, byteCount)
        }
    }
}
