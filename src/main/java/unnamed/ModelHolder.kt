/*
 * Wraps a HeldModel so it can be passed where a ModelSource is expected.
 */
package unnamed

class ModelHolder(
    val wrapped: HeldModel,
) : ModelSource
