/*
 * Adds to Post a private bookmark flag and a popbeeSpecific value bound to the JSON key
 * popbee_specific.
 */
package unnamed

class FeedFilterState : Post() {

    private var isBookmark: Boolean = false

    @field:JsonField("popbee_specific")
    private var popbeeSpecific: PopbeeSpecific? = null

    companion object {
        private const val serialVersionUID: Long = 1707694701129809601
    }

}
