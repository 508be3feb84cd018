/*
 * Maps each BrandPositionRange to the result of its unwrap call.
 */
package unnamed

internal object UnwrapFunction : Function1<BrandPositionRange, Any> {
    override fun invoke(it: BrandPositionRange): Any = it.unwrap()
}
