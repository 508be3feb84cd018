/*
 * A no-argument function that does nothing, for places that need a Unit-returning callback.
 */
package unnamed

val UnitSupplier: () -> Unit = { }
