/*
 * Holds SectionData entries by string key, in insertion order.
 */
package unnamed

class SectionCache : BaseModel() {
    val sectionsByKey: Map<String, SectionData> = LinkedHashMap()
}
