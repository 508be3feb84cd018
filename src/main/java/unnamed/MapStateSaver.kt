/*
 * Saver lambda that stores the values a SavedMapState collects, returning null instead of an empty
 * map.
 */
package unnamed

val MapStateSaver: SaveScope.(SavedMapState) -> Map<String, List<Any?>>? = { value ->
    val savedData = value.collectValues()
    if (savedData.isEmpty()) null else savedData
}
