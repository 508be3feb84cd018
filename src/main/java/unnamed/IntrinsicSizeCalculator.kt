/*
 * Function object that returns measureIntrinsic called on the receiver with the given Int.
 */
package unnamed

import kotlin.Function2

object IntrinsicSizeCalculator :
    Function2<IntrinsicMeasurable, Int, Int> {
    override fun invoke(
        receiver: IntrinsicMeasurable,
        intValue: Int
    ): Int {
        return receiver.measureIntrinsic(intValue)
    }
}
