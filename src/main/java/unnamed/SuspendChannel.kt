/*
 * Declares suspending send, offer and close operations over elements of type T.
 */
package unnamed

interface SuspendChannel<T> {
  suspend fun send(element: T): T

  suspend fun offer(element: T): Boolean

  suspend fun close()
}
