/*
 * Supplies an empty string, which SessionTracker uses as its fallback session id.
 */
package unnamed

object EmptySessionIdSupplier : () -> String {
    override operator fun invoke() : String { return "" }
}
