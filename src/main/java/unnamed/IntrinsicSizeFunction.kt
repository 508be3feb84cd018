/*
 * Asks the measurable for its intrinsic size at the given size; one shared INSTANCE is exposed.
 */
package unnamed

class IntrinsicSizeFunction : Function2<IntrinsicSizeMeasurable, Int, Int> {

    override fun invoke(measurable: IntrinsicSizeMeasurable, size: Int): Int {
        return measurable.measureIntrinsic(size)
    }

    companion object {
        @JvmField
        val INSTANCE = IntrinsicSizeFunction()
    }
}
