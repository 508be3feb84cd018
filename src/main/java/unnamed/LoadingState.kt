package unnamed

/** The loading row of the trading post search list (view type 4); the list shows it while it is set. */
class LoadingState
