package unnamed

/**
 * Makes a value once per class through [factory] and keeps it in a class-keyed cache.
 */
public class ProvidedValueFactory<T>(val factory: (ValueHolder<*>) -> TypedSource<T>) : SerializerProvider<T> {

    /**
     * The cache holds this factory with T erased to Any?, so one cache type serves every T.
     */
    @Suppress("UNCHECKED_CAST")
    val valueCache = ValueCache(this as ProvidedValueFactory<Any?>)

    @Suppress("UNCHECKED_CAST")
    override fun createSerializer(provider: ValueHolder<Any>): TypedSource<T> {
        // Keyed by the provider's Java class, so providers of the same class share one value.
        return (valueCache.get(javaClassOf(provider)) as CachedValue<T>).value
    }
}
