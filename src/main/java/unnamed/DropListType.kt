/*
 * Names two drop lists, each with a list code and a display label.
 */
package unnamed

enum class DropListType(private val listCode: String, private val label: String) {
    RELEASED_DROPS("released", "Released"), UPCOMING_DROPS("upcoming", "Upcoming");

    fun getLabel(): String {
        return label
    }

    fun getListCode(): String {
        return listCode
    }
}
