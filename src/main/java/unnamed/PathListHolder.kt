package unnamed

import com.google.gson.reflect.TypeToken

/**
 * A concrete TypeToken fixed to an ArrayList of LocalizedLink.
 */
internal class PathListHolder : TypeToken<ArrayList<LocalizedLink>>()
