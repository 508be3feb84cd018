/*
 * Compose helpers that turn any image source into a Coil ImageRequest, provide fixed zero-size
 * constraints, and repack a packed size with each dimension passed through roundToInt.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import coil.request.ImageRequest

object ComposeHelper {
    @Composable
    fun toPainter(value: Any?): ImageRequest {
        // An existing ImageRequest is returned as is, keeping its options. Any other value, null
        // included, becomes the data of a new request built with the composition's context.
        if (value is ImageRequest) {
            return value
        }
        return ImageRequest.Builder(LocalContext.current).data(value).build()
    }
    val ZERO: Int = 0
    val ZERO_PACKED = Constraints.fixed(ZERO, ZERO)
    fun toPackedSize(packedSize: Long): Long {
        val packIntPair = IntPairUtils.packIntPair(
                CharListFactory.roundToInt(
                        PackedSize.unpackWidth(packedSize)
                ), CharListFactory.roundToInt(PackedSize.unpackHeight(packedSize))
        )
        return packIntPair
    }
}
