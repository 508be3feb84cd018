/*
 * Lazily computes and caches, per class, a CachedValue built by the factory.
 */
package unnamed

internal class ClassValueCache(
    private val factory: ProvidedValueFactory<Any>
) : ClassValue<Any>() {
    override fun computeValue(type: Class<*>): Any {
        val kClass = type.kotlin
        return CachedValue(factory.compute(kClass))
    }
}
