package unnamed

/**
 * Fits wherever a (WidgetBreakLogData) -> Unit is required but nothing should happen.
 */
object NoOpConsumer : (WidgetBreakLogData) -> Unit {
    override fun invoke(data: WidgetBreakLogData) {
        // The value is ignored.
    }
}
