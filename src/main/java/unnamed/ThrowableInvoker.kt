/*
 * Wraps one throwable as a no-argument function that returns that instance.
 */
package unnamed

class ThrowableInvoker(
    val throwable: Throwable,
) : Function0<Throwable> {
    override operator fun invoke(): Throwable = throwable
}
