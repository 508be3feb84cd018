package unnamed

/** An adapter that keeps the measured height of the rows it shows, by adapter position. */
interface ViewTypeProvider {
    fun onItemHeightMeasured(index: Int, height: Int)
}
