/*
 * Holds ordered lists of interceptors, mappers, fetchers, decoder factories and transformer
 * factories, with each mapper, fetcher and decoder paired to a Class.
 */
package unnamed

class ComponentRegistry internal constructor(
    val interceptors: List<Interceptor>,
    val mappers: List<Pair<Mapper<*, *>, Class<*>>>,
    val fetchers: List<Pair<Fetcher<*>, Class<*>>>,
    val decoders: List<Pair<AsyncSource.Factory<*>, Class<*>>>,
    val transformers: List<Decoder.Factory>
) {
    /**
     * Creates a registry with every list empty.
     */
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
}
