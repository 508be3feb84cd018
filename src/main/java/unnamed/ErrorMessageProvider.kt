/*
 * Supplies a constant error message, which WorkspaceScriptLoader passes as errorMessage to
 * retryOnError.
 */
package unnamed

object ErrorMessageProvider : () -> String {
    override fun invoke(): String = "Error retrieving script"
}
