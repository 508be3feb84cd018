/*
 * Holds DefaultValueProvider behind a DeferredValue built from DefaultProviderFactory.
 */
package unnamed

object DefaultProviders {
    val defaultProvider: DeferredValue<ValueProvider> = DeferredValues.create(DefaultProviderFactory)
}
