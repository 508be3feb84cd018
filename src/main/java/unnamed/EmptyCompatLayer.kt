/*
 * Open, concrete subclass of CompatLayerBase that adds no behaviour.
 */
package unnamed

@Suppress("EmptyClassBlock")
internal open class EmptyCompatLayer : CompatLayerBase()
