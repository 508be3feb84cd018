/*
 * Keeps a latest-hint stream for prepend and one for append, and returns the stream that matches a
 * load type. REFRESH has no stream and is rejected.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class PagingHints {
    private val state = HintState()

    fun hintsFor(loadType: LoadType): Flow<ViewportHintData?> = when (loadType) {
        LoadType.START -> state.prependState.hintChannel
        LoadType.END -> state.appendState.hintChannel
        LoadType.REFRESH ->
            throw IllegalArgumentException("invalid load type for hints")
    }

    private inner class HintState {
        private val lock = ReentrantLock()
        val prependState = HintChannel()
        val appendState = HintChannel()
        var lastHint: ViewportHintData.Hint? = null

        fun update(
            hint: ViewportHintData.Hint?,
            block: (HintChannel, HintChannel) -> Unit
        ) {
            // Records a non-null hint and runs block on both channels under one lock, so
            // concurrent updates do not interleave.
            lock.withLock {
                if (hint != null) lastHint = hint
                block(prependState, appendState)
            }
        }
    }

    inner class HintChannel {
        /**
         * Replay of one with DROP_OLDEST makes tryEmit always succeed, and a new collector
         * receives only the most recent hint.
         */
        val hintChannel = MutableSharedFlow<ViewportHintData?>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        var hint: ViewportHintData? = null
            set(value) {
                field = value
                // Null is stored but not emitted, so collectors keep the previous hint.
                if (value != null) {
                    hintChannel.tryEmit(value)
                }
            }
    }
}
