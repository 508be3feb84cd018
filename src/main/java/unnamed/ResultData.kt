package unnamed

/**
 * Every field stays null until it is assigned.
 */
class ResultData: TimestampedPriorityItem {

    var name: String? = null

    var items: List<Any>? = null

    var state: State? = null

}
