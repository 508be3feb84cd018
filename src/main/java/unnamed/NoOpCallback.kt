package unnamed

/**
 * Callback that ignores every WidgetBreakLogData.
 */
object NoOpCallback : (WidgetBreakLogData) -> Unit {
    override fun invoke(event: WidgetBreakLogData) {

    }
}
