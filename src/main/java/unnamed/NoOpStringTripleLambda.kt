/*
 * Shared three-string callback that ignores its arguments and does nothing.
 */
package unnamed

internal class NoOpStringTripleLambda : Function3<String, String, String, Unit> {
    override operator fun invoke(p: String, p2: String, p3: String) = Unit

    companion object {
        val Instance = NoOpStringTripleLambda()
    }
}
