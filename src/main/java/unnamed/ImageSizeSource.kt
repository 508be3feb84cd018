/*
 * Waits for the first usable size from an image source and converts it from Compose's
 * floating-point Size into a Size2 of whole-pixel dimensions. fetch wraps source.sizeState in
 * MappedSizeFlow, whose collector maps each incoming Size and forwards only non-null results, so
 * skipped sizes never reach the caller.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlin.math.roundToInt

class ImageSizeSource(
    val source: ImageSource,
) : ResultProvider {


    override suspend fun fetch(): Size2 {
        // first() suspends until one mapped value arrives and then cancels the collection, so
        // sizes mapped to null only prolong the wait.
        return MappedSizeFlow(source.sizeState).first()
    }

    class MappedSizeFlow(
        val flow: Flow<Size>,
    ) : Flow<Size2> {

        override suspend fun collect(collector: FlowCollector<Size2>) {
            flow.collect(MappedSizeCollector(collector))
        }

        class MappedSizeCollector(
            val collector: FlowCollector<Size2>,
        ) : FlowCollector<Size> {
            override suspend fun emit(value: Size) {
                // Sizes below half a pixel in either direction are skipped
                val mappedValue = when {
                    value == Size.Unspecified -> Size2.UNSPECIFIED
                    value.width >= .5f && value.height >= .5f -> {
                        // An infinite side becomes Undefined instead of a pixel count; for
                        // example, width 100.4 with infinite height gives Size2(Pixels(100),
                        // Undefined).
                        val width = if (!value.width.isFinite()) {
                            DimensionValue.Undefined
                        } else {
                            DimensionValue.Pixels(value.width.roundToInt())
                        }
                        val height = if (!value.height.isFinite()) {
                            DimensionValue.Undefined
                        } else {
                            DimensionValue.Pixels(value.height.roundToInt())
                        }
                        Size2(width, height)
                    }
                    else -> null
                }

                mappedValue?.let {
                    collector.emit(it)
                }
            }
        }
    }
}
