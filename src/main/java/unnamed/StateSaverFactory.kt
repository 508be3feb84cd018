/*
 * Offers a static-local default whose NullInitializer yields a null StateRegistry, and builds
 * StateRegistryImpl restorers from saved values.
 */
package unnamed

object StateSaverFactory {
    val defaultSaver = createStaticLocal(NullInitializer)

    fun createRestorer(
        values: Map<String, List<Any?>>?,
        canBeSaved: (Any) -> Boolean
    ): StateRegistry = StateRegistryImpl(values, canBeSaved)

    object NullInitializer : () -> StateRegistry? {
        override fun invoke(): StateRegistry? = null
    }
}
