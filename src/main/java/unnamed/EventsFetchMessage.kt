/*
 * Builds a fixed log message and ignores the list passed in.
 */
package unnamed

object EventsFetchMessage : Function1<List<*>, String> {
    override fun invoke(list: List<*>) = "Fetched events"
}
