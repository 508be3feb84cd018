package unnamed

/** Passes a widget break's scroll position on to the feed's logging (WidgetBreakEvents). */
class DataResultObserver(private val fragment: NewsFeedFragment) : (WidgetBreakLogData) -> Unit {
    override fun invoke(data: WidgetBreakLogData) {
        WidgetBreakEvents.emit(data)
    }
}
