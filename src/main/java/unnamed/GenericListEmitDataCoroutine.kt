package unnamed

/**
 * Emits a copy carrying the current last visible position.
 */
suspend fun GenericListFragment.emitData(wbls: WidgetBreakLogData) {
    SharedEventFlow.instance.emit(
        wbls.copy(
            lastVisiblePosition = scrollTracker.lastVisiblePosition
        )
    )
}
