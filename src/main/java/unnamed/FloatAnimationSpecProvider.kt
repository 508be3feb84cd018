package unnamed

class FloatAnimationSpecProvider(val animationSpec: ie1<Float>) :
    (il5.b<*>, q80, Int) -> ie1<Float> {
    /**
     * Returns the same spec for every segment, whatever segment and changed hold.
     */
    override fun invoke(
        segment: il5.b<*>,
        composer: q80,
        changed: Int
    ): ie1<Float> {
        // The spec is returned from inside a replaceable group
        composer.c(438406499)
        composer.J()
        return animationSpec
    }
}
