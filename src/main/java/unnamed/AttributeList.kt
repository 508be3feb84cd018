/*
 * Collects name-value pairs in insertion order: each addAttribute call appends a NamedValue, and
 * iteration walks the same backing list.
 */
package unnamed

internal class AttributeList : TypedIterable<NamedValue> {
    val entries: MutableList<NamedValue> = mutableListOf()

    override operator fun iterator(): Iterator<NamedValue> = entries.iterator()

    fun addAttribute(name: String, value: Any?): Unit {
        entries.add(NamedValue(name, value))
    }
}
