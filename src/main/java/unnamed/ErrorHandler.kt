/*
 * Base for a function that takes a Throwable and returns nothing.
 */
package unnamed

abstract class ErrorHandler : Function1<Throwable, Unit> {
    abstract override fun invoke(throwable: Throwable)
}
