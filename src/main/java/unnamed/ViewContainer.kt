package unnamed

/**
 * Marks a view holder that holds the views of one list row (the feature banner's).
 */
interface ViewContainer
