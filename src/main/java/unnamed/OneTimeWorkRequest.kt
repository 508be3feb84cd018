/*
 * A one-time WorkManager request whose builder sets an overwriting input merger on creation and
 * checks for conflicting options when the request is built.
 */
package unnamed

import androidx.work.OverwritingInputMerger
import androidx.work.ListenableWorker
import androidx.work.WorkRequest

class OneTimeWorkRequest : WorkRequest {
    public constructor(builder: OneTimeWorkRequest.Builder) : super(builder.id, builder.workSpec, builder.tags)


    class Builder(workerClass: Class<out ListenableWorker>) : WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest>(workerClass) {
        init {
            this.workSpec.inputMergerClassName = OverwritingInputMerger::class.java.getName()
        }

        override fun getThis(): OneTimeWorkRequest.Builder {
            return this
        }

        override fun buildInternal(): OneTimeWorkRequest {
            // Backoff criteria combined with a device-idle constraint are rejected with
            // IllegalArgumentException; otherwise the request takes the builder's id, work spec
            // and tags.
            if (this.backoffCriteriaSet && this.workSpec.constraints.requiresDeviceIdle()) {
                throw java.lang.IllegalArgumentException("Cannot set backoff criteria on an idle mode job")
            } else {
                return OneTimeWorkRequest(this)
            }
        }
    }
}
