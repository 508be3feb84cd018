/*
 * Supplies a fixed error message for failures while processing events.
 */
package unnamed

object ProcessingErrorMessage : Function0<String> {
    override fun invoke(): String {
        return "Exception while processing events"
    }
}
