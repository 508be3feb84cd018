/*
 * One shared BaseState instance, constructed with a null argument.
 */
package unnamed

object EmptyStateObject : BaseState(null)
