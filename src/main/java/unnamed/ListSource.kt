/*
 * Supplies lists of strings as a Flow through fetchList.
 */
package unnamed

interface ListSource {
    fun fetchList(): Flow<List<String>>
}
