/*
 * Factory that always returns the DefaultValueProvider singleton.
 */
package unnamed

object DefaultProviderFactory : Function0<ValueProvider> {
    override fun invoke(): ValueProvider = DefaultValueProvider
}
