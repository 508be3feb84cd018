/*
 * No-argument lambda that does nothing, for use where an action is required.
 */
package unnamed

val EmptyAction: () -> Unit = {
}
