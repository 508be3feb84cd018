/*
 * Immutable snapshot of loaded pages, anchor position, config and leading placeholder count,
 * compared by value on all four fields.
 */
package unnamed

class PagingState<Key : Any, Value : Any>(
    public val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    public val anchorPosition: Int?,
    public val config: PagingConfig,
    public val leadingPlaceholderCount: Int,
) {

    override fun equals(other: Any?): Boolean =
        other is PagingState<*, *> &&
            pages == other.pages &&
            anchorPosition == other.anchorPosition &&
            config == other.config &&
            leadingPlaceholderCount == other.leadingPlaceholderCount

    /**
     * Sums the field hashes, with a null anchor counting as 0, so equal states always hash alike.
     */
    override fun hashCode(): Int =
        pages.hashCode() + (anchorPosition?.hashCode() ?: 0) + config.hashCode() + leadingPlaceholderCount

    override fun toString(): String =
        "PagingState(pages=$pages, anchorPosition=$anchorPosition, config=$config, " +
            "leadingPlaceholderCount=$leadingPlaceholderCount)"

}
