package unnamed

/**
 * Sends a widget break's scroll position on to the list's logging (WidgetBreakEvents).
 */
suspend fun GenericListFragment.emitData(logData: WidgetBreakLogData) {
    WidgetBreakEvents.emit(
        logData
    )
}
