package unnamed

interface PagedItemSource : MeasureScope {
    /**
     * pageSize is a Long while position is an Int.
     */
    fun queryItems(position: Int, pageSize: Long): List<Placeable>
}
