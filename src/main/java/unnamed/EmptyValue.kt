/*
 * Provides one shared ResultState<Any> instance constructed with null.
 */
package unnamed

object EmptyValue : ResultState<Any>(null)
