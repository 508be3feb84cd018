package unnamed

/** An item whose views are logged in lists (ListLogData, ListUpdateSink). */
typealias Loggable = LoggingFactory
