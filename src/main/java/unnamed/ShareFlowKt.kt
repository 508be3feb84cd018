/*
 * fuseChannelFlow wraps a flow in a y02, picking capacity, overflow policy and context, and reuses
 * an nz flow's upstream when k() gives one. launchSharing starts a coroutine that feeds an
 * upstream flow into a MutableSharedFlow under a SharingStarted strategy.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

fun <T> fuseChannelFlow(flow: Flow<T>, n: Int): y02<T> {
    // Room left after n, never negative: 0 once n reaches iz.a_2.a_5.
    var produceCapacity = maxOf(n, iz.a_2.a_5) - n

    if (flow is nz<T>) {
        val upstream = flow.k() ?: return y02(
            flow,
            produceCapacity,
            BufferOverflow.SUSPEND,
            EmptyCoroutineContext
        )

        val capacity = flow.a_5
        val onBufferOverflow = flow.a_6

        return y02(
            upstream,
            when {
                // Capacities other than -3, -2 and 0 are kept. With SUSPEND, 0 stays 0 and -3 or
                // -2 become produceCapacity. With other policies, n of 0 gives 1 and any other n
                // gives 0. For example, -2 with DROP_OLDEST and n 0 gives 1.
                capacity != -3 && capacity != -2 && capacity != 0 -> capacity
                onBufferOverflow == BufferOverflow.SUSPEND -> if (capacity == 0) 0 else produceCapacity
                n == 0 -> 1
                else -> 0
            },
            onBufferOverflow,
            flow.a
        )
    }

    return y02(flow, produceCapacity, BufferOverflow.SUSPEND, EmptyCoroutineContext)
}

fun <T> launchSharing(
    scope: CoroutineScope,
    context: CoroutineContext,
    upstream: Flow<T>,
    shared: MutableSharedFlow<T>,
    started: SharingStarted,
    initialValue: T
): Job {
    // Strategies other than Eagerly start UNDISPATCHED, running in the caller until the first
    // suspension.
    val start = if (started == SharingStarted.Eagerly) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED

    return scope.launch(context, start) {
        when {
            started === SharingStarted.Eagerly -> {
                upstream.collect(shared)
            }
            started === SharingStarted.Lazily -> {
                // Waits for the first subscriber, then collects upstream with no stop.
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }
            else -> {
                started.command(shared.subscriptionCount)
                    .distinctUntilChanged()
                    .collectLatest { command ->
                        when (command) {
                            SharingCommand.START -> {
                                upstream.collect(shared)
                            }
                            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                                // Checked by identity: ul4.d clears the replay cache, and any
                                // other value is emitted without suspending.
                                if (initialValue === ul4.d) {
                                    shared.resetReplayCache()
                                } else {
                                    shared.tryEmit(initialValue)
                                }
                            }
                            SharingCommand.STOP -> {
                            }
                        }
                    }
            }
        }
    }
}
