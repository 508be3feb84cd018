/*
 * Supplies a fixed message string, built only when the function is invoked.
 */
package unnamed

internal object InitializedEngineMessage : () -> String {
    override fun invoke() = "Initialized engine..."
}
