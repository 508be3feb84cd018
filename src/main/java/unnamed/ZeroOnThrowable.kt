/*
 * A function that ignores the given throwable and always returns 0L.
 */
package unnamed

val ZeroOnThrowable: (Throwable) -> Long = { 0L }
