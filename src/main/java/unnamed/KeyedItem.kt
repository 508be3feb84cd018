/*
 * Identifies an item by its descriptor, name and id, so equal items get equal hashes.
 */
package unnamed

class KeyedItem(val descriptor: DataSource2, val name: String?, val id: Int) :
        EmptyBase(null) {
    /** Default overrides for equality comparison **/
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        return o is KeyedItem && (descriptor == o.descriptor && name == o.name && id == o.id)
    }

    override fun hashCode(): Int {
        var result = descriptor.hashCode()
        // A null name hashes to 0 through Kotlin's nullable hashCode extension.
        result = 31 * result + name.hashCode()
        result = 31 * result + IntHashing.hash(id)
        return result
    }
}
