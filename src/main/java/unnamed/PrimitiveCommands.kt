/*
 * Carries a list of PrimitiveCommand items as one value.
 */
package unnamed

data class PrimitiveCommands(
    val commands: List<PrimitiveCommand>,
)
