/*
 * Read-only collection of MatchGroup values that also allows lookup by index.
 */
package unnamed

interface ItemCollection : Collection<MatchGroup>, ReadOnlyIteratorMarker {
    fun getItem(index: Int): MatchGroup
}
