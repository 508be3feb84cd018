/*
 * A private singleton function that returns true on every invocation.
 */
package unnamed

private object AlwaysTrueProvider : Function0<Boolean> {
    override fun invoke() = true
}
