package unnamed

/**
 * A concrete ListState fixed to an ArrayList of LocalizedLink.
 */
internal class PathListHolder : ListState<ArrayList<LocalizedLink>>()
