/*
 * Adapts a center provider to a density-taking function that ignores density.
 */
package unnamed

class MagnifierCenterLambda(private val center: () -> Offset) : (Density) -> Offset {
    override fun invoke(density: Density): Offset {
        return center()
    }
}
