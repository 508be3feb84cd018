package unnamed

import java.util.concurrent.ConcurrentHashMap

class ValueCache {
    @JvmField
    val cache: MutableMap<AnnotatedDescriptor, MutableMap<CacheKey<*>, Any>> = ConcurrentHashMap(1)

    operator fun <T> get(descriptor: AnnotatedDescriptor, key: CacheKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return cache[descriptor]?.get(key) as? T
    }

    /**
     * Get or compute a value for a descriptor and key.
     * @param descriptor the descriptor
     * @param key key specifying the cached value
     * @param compute callback to compute the value, if it's not present already
     */
    inline fun <T : Any> getOrCompute(descriptor: AnnotatedDescriptor, key: CacheKey<T>, compute: () -> T): T =
        get(descriptor, key) ?: compute().also {
            // The lookup and the store are separate steps, so concurrent callers may each run
            // compute, and the later store replaces the earlier value.
            cache.getOrPut(descriptor) { ConcurrentHashMap(1) }[key] = it
        }

    class CacheKey<T>
}
