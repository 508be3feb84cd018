/*
 * An interaction that carries a single press value.
 */
package unnamed

internal class PressInteraction(val press: Press) : Interaction
