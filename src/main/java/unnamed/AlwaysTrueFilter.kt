package unnamed

/** Predicate that always returns `true`. */
val AlwaysTrueFilter: (Any?) -> Boolean = { true }
