package unnamed

/**
 * An object that can hold onto attributes by typed [AttributeKey]s.
 */
abstract class AttributeHolder {
    abstract fun <T : Any> getAttribute(attributeKey: AttributeKey<T>): T?

    interface AttributeKey<T>

    val attributes: MutableMap<AttributeKey<*>, Any> = mutableMapOf()

    /**
     * Returns null for every key without consulting the attributes map.
     */
    object NullAttributeHolder : AttributeHolder() {
        override fun <T : Any> getAttribute(attributeKey: AttributeKey<T>): T? {
            return null
        }
    }
}
