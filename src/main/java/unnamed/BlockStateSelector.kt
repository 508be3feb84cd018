/*
 * Function object that reads a component's activationsCache value and casts it to ContentState;
 * the cast throws for other types.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class BlockStateSelector : Lambda<ContentState>(1), (SdkComponents) -> ContentState {

    override fun invoke(sdkComponents: SdkComponents): ContentState {
        return sdkComponents.activationsCache.value as ContentState
    }

    companion object {
        @JvmField
        val INSTANCE = BlockStateSelector()
    }
}
