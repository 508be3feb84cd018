/*
 * Holds either a Left or a Right value, and catch runs a suspending block, giving its result as
 * Right or, for a caught throwable, fn's mapping of it as Left.
 */
package unnamed

import arrow.Kind

sealed class Either<out L, out R> : Kind<Kind<Any?, L>, R> {
    data class Left<out A>(val a: A) : Either<A, Nothing>() {
        override fun toString() = "Left(a=$a)"
    }

    data class Right<out B>(val b: B) : Either<Nothing, B>() {
        override fun toString() = "Right(b=$b)"
    }

    companion object {
        suspend fun <L, R> `catch`(
            fn: (Throwable) -> L,
            runBlock: suspend () -> R
        ): Either<L, R> {
            return try {
                Right(runBlock.invoke())
            } catch (e: Throwable) {
                // Throwables that isNonFatal rejects are rethrown rather than wrapped.
                if (!e.isNonFatal())
                    throw e

                return Left(fn.invoke(e))
            }
        }
    }
}
