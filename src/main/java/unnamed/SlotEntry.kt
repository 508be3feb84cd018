/*
 * Load result that keeps only the position argument, exposed as index.
 */
package unnamed

internal class SlotEntry(
    id: String,
    count: Int,
    position: Int
) : DataSource.LoadResult<String, Int>() {

    val index = position
}
