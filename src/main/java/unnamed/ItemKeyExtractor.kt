/*
 * Function object returning getMetricChanceProvider() of the ItemWrapper it receives.
 */
package unnamed

object ItemKeyExtractor : be2(1),
    Function1<ItemWrapper, Any?> {

    override fun invoke(p1: ItemWrapper): Any? {
        return p1.getMetricChanceProvider()
    }
}
