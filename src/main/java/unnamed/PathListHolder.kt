package unnamed

import com.google.gson.reflect.TypeToken as ListState

/**
 * A concrete ListState fixed to an ArrayList of LocalizedLink.
 */
internal class PathListHolder : ListState<ArrayList<LocalizedLink>>()
