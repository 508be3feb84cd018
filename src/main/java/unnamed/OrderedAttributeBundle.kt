package unnamed

/**
 * User attributes for the analytics clients, in the order they were added.
 */
class OrderedAttributeBundle(val attributes: List<Pair<String, Any?>>)
