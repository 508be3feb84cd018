/*
 * Supplies a fixed log message, built only when invoked.
 */
package unnamed

internal object EngineCreatedMessage :
    Function0<String> {
    override fun invoke() = "Created engine..."
}
