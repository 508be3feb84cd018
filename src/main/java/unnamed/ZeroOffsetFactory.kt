/*
 * Returns a spring spec whose first two arguments are 0f, created between startGroup and endGroup
 * calls that must stay paired on the composer.
 */
package unnamed

object ZeroOffsetFactory : Function3<StateTransition.Segment, GroupComposer, Int, SpringAnimationSpec> {
    override fun invoke(
        segment: StateTransition.Segment,
        scope: GroupComposer,
        index: Int
    ): SpringAnimationSpec {
        scope.startGroup(-895531546)
        val spec = AnimationSpecs.springSpec(0f, 0f, null, 7)
        scope.endGroup()
        return spec
    }
}
