package unnamed

/**
 * block is a var, so the same holder can carry a replaced draw block.
 */
internal class DensityBlockHolder(var block: DrawScope.() -> Unit)
