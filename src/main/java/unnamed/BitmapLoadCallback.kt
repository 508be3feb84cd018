package unnamed

import android.graphics.Bitmap

// Holds nothing itself: every bitmap goes on to the delegate together with its size
class BitmapLoadCallback(val delegate: SizedCacheLayer) : CacheLayer {

    /**
     * Always a miss, since this layer keeps nothing.
     */
    override fun get(key: BitmapCache.Key): BitmapCache.Value? = null

    override fun set(key: BitmapCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        with(delegate) { put(key, bitmap, extras, ViewFinder.allocationSize(bitmap)) }
    }

    /**
     * Nothing is held here, so there is nothing to trim.
     */
    override fun trimMemory(level: Int) {}
}
