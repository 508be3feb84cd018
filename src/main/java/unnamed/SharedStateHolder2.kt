/*
 * Holds a single DeferredValue whose SharedState comes from DefaultStateFactory.
 */
package unnamed

object SharedStateHolder2 {
    @JvmField
    val sharedState: DeferredValue<SharedState> = DeferredValues.create(null, DefaultStateFactory, 1)
}
