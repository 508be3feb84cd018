/*
 * Holds an optional data store, an event context and an error reporter together.
 */
package unnamed

internal class ErrorReportingContext(
    val dataStore: DataStore?,
    val clientContextProvider: EventContext,
    val errorReporter: ErrorReporter2,
)
