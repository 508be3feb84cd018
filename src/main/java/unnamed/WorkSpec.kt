package unnamed

import androidx.work.Data
import java.util.UUID

/**
 * The work specification for a unit of work.
 */
class WorkSpec constructor(
    /** The identifier of the [WorkSpec] or the work. */
    @kotlin.jvm.JvmField
    val id: String,
    /** The current state of the work. */
    @kotlin.jvm.JvmField
    var state: WorkStatus.State = WorkStatus.State.ENQUEUED,
    /** The fully qualified class name of the worker delegate.  */
    @kotlin.jvm.JvmField
    var workerClassName: String,
    /** The fully qualified class name of the optional [InputMerger] delegate */
    @kotlin.jvm.JvmField
    var inputMergerClassName: String? = null,
    /** The fixed input data for the work. Note that these are different from run time parameters.  */
    @kotlin.jvm.JvmField
    var input: Data = Data.EMPTY,
    /** The work output data for the work.  */
    @kotlin.jvm.JvmField
    var output: Data = Data.EMPTY,
    /** If this is a work chain, the time from when the dependencies are complete.  */
    @kotlin.jvm.JvmField
    var initialDelay: Long = 0L,
    /** The duration interval for a recurring work.  */
    @kotlin.jvm.JvmField
    var intervalDuration: Long = 0L,
    /** The flex duration within the final interval of a recurring work.  */
    @kotlin.jvm.JvmField
    var flexDuration: Long = 0L,
    /** The [WorkConstraints] for the work.  */
    @kotlin.jvm.JvmField
    var constraints: WorkConstraints = WorkConstraints.NONE,
    /** The current run attempt count of the work.  */
    @kotlin.jvm.JvmField
    var runAttemptCount: Int = 0,
    /** The backoff policy for backoff behavior in case of failure.  */
    @kotlin.jvm.JvmField
    var backoffPolicy: Int = 1,
    /** The delay interval in case of a failure.  */
    @kotlin.jvm.JvmField
    var backoffDelayDuration: Long = 30000L,
    /** If the work is recurring, the duration interval of the most recent run.  */
    @kotlin.jvm.JvmField
    var periodStartTime: Long = 0L,
    /** The total minimum duration this work record needs to be retained, even after being complete  */
    @kotlin.jvm.JvmField
    var minimumRetentionDuration: Long = 0L,
    /** The time at which a schedule was requested.  */
    @kotlin.jvm.JvmField
    var scheduleRequestedAt: Long = -1L,
    /** Whether or not this work is expedited.  */
    @kotlin.jvm.JvmField
    var expedited: Boolean = false,
    /** The policy if the launch of this expedited worker is out of quota.  */
    @kotlin.jvm.JvmField
    var outOfQuotaPolicy: Int = 1,
    /** Updated each time this work is initialized. */
    @kotlin.jvm.JvmField
    var periodCount: Int = 0,
    /** Used to update WorkGenerations.  */
    @kotlin.jvm.JvmField
    val generation: Int = 0
) {

    /**
     * @return The next time this work is eligible to run.
     */
    fun calculateNextRunTime(): Long = when {
        // Retry backoff applies only to enqueued work that has already run. With a 30000 ms delay
        // and 3 attempts, policy 2 gives 90000 ms. Any other policy doubles per attempt, giving
        // 30000 × 2² = 120000 ms. Both are capped at 18000000 ms (5 hours) and then added to
        // periodStartTime.
        state === WorkStatus.State.ENQUEUED && runAttemptCount > 0 -> (
            when {
                backoffPolicy == 2 -> backoffDelayDuration * runAttemptCount
                else -> Math.scalb(backoffDelayDuration.toFloat(), runAttemptCount - 1).toLong()
            }
            ).coerceAtMost(18000000L) + periodStartTime
        // Periodic work is checked only after backoff, so a retried periodic run follows the
        // backoff timing.
        isPeriodic() -> {
            // Only the first period (periodCount 0) adds initialDelay.
            var runtime = periodStartTime + (if (periodCount == 0) initialDelay else 0L)
            // Flex counts only when it is narrower than the interval, since equal values mean the
            // work may run anywhere in the interval.
            val isFlexApplicable = flexDuration != intervalDuration
            if (isFlexApplicable) {
                // The first flexed period runs at the start of the flex window. For example, with
                // start 0, interval 900000 and flex 300000, it runs at 600000. Later periods add
                // the whole interval.
                runtime += intervalDuration + (if (periodCount == 0) -1 * flexDuration else 0L)
            } else if (periodCount != 0) {
                // Without flex, the first period runs immediately at its start time plus
                // initialDelay, and later periods wait one interval.
                runtime += intervalDuration
            }
            runtime
        }
        else -> (periodStartTime.takeIf { it != 0L } ?: System.currentTimeMillis()) + initialDelay
    }

    /**
     * @return whether this WorkSpec has constraints
     */
    fun requiresConstraints() = WorkConstraints.NONE != constraints
    /**
     * @return `true` if this `WorkSpec` is a period work request.
     */
    fun isPeriodic() = intervalDuration != 0L
    override fun toString() = "{WorkSpec: $id}"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkSpec) return false
        if (id != other.id) return false
        // Identity comparison is enough because state is an enum constant.
        if (state !== other.state) return false
        if (workerClassName != other.workerClassName) return false
        if (inputMergerClassName != other.inputMergerClassName) return false
        if (input != other.input) return false
        if (output != other.output) return false
        if (initialDelay != other.initialDelay) return false
        if (intervalDuration != other.intervalDuration) return false
        if (flexDuration != other.flexDuration) return false
        if (constraints != other.constraints) return false
        if (runAttemptCount != other.runAttemptCount) return false
        if (backoffPolicy != other.backoffPolicy) return false
        if (backoffDelayDuration != other.backoffDelayDuration) return false
        if (periodStartTime != other.periodStartTime) return false
        if (minimumRetentionDuration != other.minimumRetentionDuration) return false
        if (scheduleRequestedAt != other.scheduleRequestedAt) return false
        if (expedited != other.expedited) return false
        if (outOfQuotaPolicy != other.outOfQuotaPolicy) return false
        if (periodCount != other.periodCount) return false
        if (generation != other.generation) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes in every field that equals compares, so equal specs always hash equally.
        var result = id.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + workerClassName.hashCode()
        result = 31 * result + (inputMergerClassName?.hashCode() ?: 0)
        result = 31 * result + input.hashCode()
        result = 31 * result + output.hashCode()
        result = 31 * result + initialDelay.hashCode()
        result = 31 * result + intervalDuration.hashCode()
        result = 31 * result + flexDuration.hashCode()
        result = 31 * result + constraints.hashCode()
        result = 31 * result + runAttemptCount
        result = 31 * result + backoffPolicy.hashCode()
        result = 31 * result + backoffDelayDuration.hashCode()
        result = 31 * result + periodStartTime.hashCode()
        result = 31 * result + minimumRetentionDuration.hashCode()
        result = 31 * result + scheduleRequestedAt.hashCode()
        result = 31 * result + (if (expedited) 1 else 0)
        result = 31 * result + outOfQuotaPolicy.hashCode()
        result = 31 * result + periodCount
        result = 31 * result + generation
        return result
    }

    /**
     * An intermediate wrapper to store the id of a work request with its state.
     */
    data class IdAndState constructor(
        @JvmField
        var id: String,
        @JvmField
        var state: WorkStatus.State
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IdAndState) return false

            if (id != other.id) return false
            if (state !== other.state) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + state.hashCode()
            return result
        }
    }

    /**
     * An intermediate representation of a WorkSpec specifically meant for WorkQuery.
     */
    data class WorkInfoPojo constructor(
        /** The identifier of the [WorkSpec] or the work.  */
        @JvmField
        var id: String,
        /** The current state of the work.  */
        @JvmField
        var state: WorkStatus.State,
        /** The work output data for the work.  */
        @JvmField
        var output: Data,
        /** The current run attempt count of the work.  */
        @JvmField
        var runAttemptCount: Int,
        /** Used to update WorkGenerations.  */
        @JvmField
        val generation: Int,
        /** The tags applied to the work.  */
        @JvmField
        var tags: List<String>,
        /** The progress contained by the ProgressUpdater.  */
        @JvmField
        var progress: List<Data>
    ) {
        /**
         * @return The equivalent WorkInfo object.
         */
        fun toWorkInfo() = WorkStatus(
            UUID.fromString(id),
            state,
            output,
            tags,
            if (progress.isNotEmpty()) progress[0] else Data.EMPTY,
            runAttemptCount, generation
        )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WorkInfoPojo) return false

            if (id != other.id) return false
            if (state !== other.state) return false
            if (output != other.output) return false
            if (runAttemptCount != other.runAttemptCount) return false
            if (generation != other.generation) return false
            if (tags != other.tags) return false
            if (progress != other.progress) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + state.hashCode()
            result = 31 * result + output.hashCode()
            result = 31 * result + runAttemptCount
            result = 31 * result + generation
            result = 31 * result + tags.hashCode()
            result = 31 * result + progress.hashCode()
            return result
        }
    }

    companion object {
        /**
         * Runs once, on first use of the companion. The returned tag is not stored.
         */
        init {
            Logger2.tagWithPrefix("WorkSpec")
        }

        /**
         * For use when converting a List of [WorkSpec.WorkInfoPojo] to a List of
         * [WorkStatus].
         */
        @JvmField
        val CONVERTER = MultiTypeCallback.ACTIVATE_TRACKING
    }
}
