/*
 * Supplies a scheduler, a QueryEngine for a given index, and an EventTracker3.
 */
package unnamed

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun getScheduler(): Scheduler
    fun getTab(index: Int): QueryEngine
    fun getConfig(): EventTracker3
}
