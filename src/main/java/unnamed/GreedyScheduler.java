/*
 * Decides how each submitted work spec starts in the default process. Enqueued specs whose next
 * run time is still ahead are posted to a Handler through the delayed scheduler, constrained specs
 * go to a WorkConstraintsTracker, and the rest start at once on the background executor. Tokens in
 * startStopTokens mark which generational ids were started here, so one id is not started twice,
 * and the tracker callbacks start or stop work as constraints change. The set of tracked
 * constrained specs is shared with onExecutionCompleted, which removes finished specs, so both
 * sides change it under lock.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.work.Configuration;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Schedules enqueued work right away, after a delay, or once its constraints are met.
 */
public class GreedyScheduler implements EventSink, ConstraintsCallback, ExecutionListener {

    static {
        Logger.tag("GreedyScheduler");
    }

    public final Context context;
    public final WorkManagerImpl processor;
    public final WorkConstraintsTracker workConstraintsTracker;
    /**
     * Keyed by generational id; holding a token means the work was started here and not yet
     * stopped or completed.
     */
    public final StartStopTokens startStopTokens = new StartStopTokens(1);
    public DelayedWorkScheduler delayedWorkScheduler;
    /**
     * Constrained specs the tracker watches; logEvents and onExecutionCompleted both change it,
     * always under lock.
     */
    public final Set<WorkSpec> workSpecs = new HashSet<>();
    /**
     * Null until first needed, then holds whether this is the default process and is reused by
     * later calls.
     */
    public Boolean enabled;
    public final Object lock;
    /**
     * Keeps the execution listener from being added to the processor more than once.
     */
    public boolean registeredExecutionListener;

    public GreedyScheduler(
            Context context,
            Configuration configuration,
            Trackers trackers,
            WorkManagerImpl processor) {
        this.context = context;
        this.processor = processor;
        this.workConstraintsTracker = new WorkConstraintsTracker(trackers, this);
        this.delayedWorkScheduler = new DelayedWorkScheduler(this, configuration.a_7);
        this.lock = new Object();
    }

    @Override
    public void logEvents(WorkSpec... workSpecs) {
        // The process check runs on the first call rather than in the constructor.
        if (enabled == null) {
            enabled = ProcessUtils.isDefaultProcess(context, processor.configuration);
        }

        if (!enabled) {
            // We need to check if we are in the main process.
            Objects.requireNonNull(Logger.get());
            return;
        }

        // Registered before any work starts, so completion callbacks can release tokens and
        // tracked specs.
        registerExecutionListenerIfNeeded();

        Set<WorkSpec> constrainedWorkSpecs = new HashSet<>();
        Set<String> constrainedWorkSpecIds = new HashSet<>();
        for (WorkSpec workSpec : workSpecs) {
            WorkSpecId id = WorkSpecs.generationalId(workSpec);
            // A spec that already holds a start token is skipped, so submitting it twice does not
            // start it twice.
            if (!startStopTokens.contains(id)) {
                long nextRunTime = workSpec.calculateNextRunTime();
                long now = System.currentTimeMillis();
                if (workSpec.state == WorkInfo.State.ENQUEUED) {
                    // Example: with nextRunTime 10,000 ms after now, the spec is posted to run in
                    // about 10,000 ms instead of starting now.
                    if (now < nextRunTime) {
                        if (delayedWorkScheduler != null) {
                            // Replace any pending delayed run with one at the next run time.
                            Runnable pending = delayedWorkScheduler.runnables.remove(workSpec.id);
                            if (pending != null) {
                                ((Handler) delayedWorkScheduler.runnableScheduler.handler).removeCallbacks(pending);
                            }
                            DelayedWorkRunnable delayedRunnable = new DelayedWorkRunnable(delayedWorkScheduler, workSpec);
                            delayedWorkScheduler.runnables.put(workSpec.id, delayedRunnable);
                            long currentTime = System.currentTimeMillis();
                            // The delay comes from a fresh clock reading, so time spent in the
                            // steps above is not added to it.
                            long delay = workSpec.calculateNextRunTime() - currentTime;
                            ((Handler) delayedWorkScheduler.runnableScheduler.handler).postDelayed(delayedRunnable, delay);
                        }
                    } else if (workSpec.requiresConstraints()) {
                        int apiLevel = Build.VERSION.SDK_INT;
                        if (workSpec.constraints.requiresDeviceIdle) {
                            // Ignore requests that have an idle mode constraint.
                            Logger logger = Logger.get();
                            workSpec.toString();
                            Objects.requireNonNull(logger);
                        } else if (apiLevel >= 24 && workSpec.constraints.hasContentUriTriggers()) {
                            // Ignore requests that have content uri triggers.
                            Logger logger = Logger.get();
                            workSpec.toString();
                            Objects.requireNonNull(logger);
                        } else {
                            // Only constrained specs without an idle requirement, and on API 24
                            // and up without content URI triggers, reach the tracker; the ids feed
                            // the joined string below.
                            constrainedWorkSpecs.add(workSpec);
                            constrainedWorkSpecIds.add(workSpec.id);
                        }
                    } else if (!startStopTokens.contains(WorkSpecs.generationalId(workSpec))) {
                        Objects.requireNonNull(Logger.get());
                        StartStopToken startStopToken =
                                startStopTokens.tokenFor(WorkSpecs.generationalId(workSpec));
                        TaskExecutor taskExecutor = processor.workTaskExecutor;
                        StartWorkRunnable startWork = new StartWorkRunnable(processor, startStopToken, null);
                        ((WorkManagerTaskExecutor) taskExecutor).backgroundExecutor.execute(startWork);
                    }
                }
            }
        }

        // onExecutionCompleted() also modifies the tracked work specs, so lock here.
        synchronized (lock) {
            // Specs pile up across calls, and the tracker is handed the whole set each time, so
            // specs added earlier stay watched.
            if (!constrainedWorkSpecs.isEmpty()) {
                TextUtils.join(",", constrainedWorkSpecIds);
                Objects.requireNonNull(Logger.get());
                this.workSpecs.addAll(constrainedWorkSpecs);
                workConstraintsTracker.replace(this.workSpecs);
            }
        }
    }

    @Override
    public void setUserId(String workSpecId) {
        // Same process gate as logEvents; outside the default process nothing is cancelled.
        if (enabled == null) {
            enabled = ProcessUtils.isDefaultProcess(context, processor.configuration);
        }

        if (!enabled) {
            // We need to check if we are in the main process.
            Objects.requireNonNull(Logger.get());
            return;
        }

        registerExecutionListenerIfNeeded();

        Objects.requireNonNull(Logger.get());

        // Cancel the delayed run if needed.
        if (delayedWorkScheduler != null) {
            // The delayed runnable is keyed by the plain work spec id, so removing it also cancels
            // a start that is not yet due.
            Runnable pending = delayedWorkScheduler.runnables.remove(workSpecId);
            if (pending != null) {
                ((Handler) delayedWorkScheduler.runnableScheduler.handler).removeCallbacks(pending);
            }
        }
        // Each token returned for this id is passed to stopWork, so every started instance gets a
        // stop request.
        List<StartStopToken> startStopTokenList =
                (List<StartStopToken>) startStopTokens.removeAll(workSpecId);
        for (StartStopToken startStopToken : startStopTokenList) {
            processor.stopWork(startStopToken);
        }
    }

    @Override
    public void onAllConstraintsNotMet(List<WorkSpec> workSpecId) {
        for (WorkSpec workSpec : workSpecId) {
            WorkSpecId id = WorkSpecs.generationalId(workSpec);
            Logger logger = Logger.get();
            id.toString();
            Objects.requireNonNull(logger);
            // Removing the token before stopWork lets a later onAllConstraintsMet start the spec
            // again; a null token means it was never started here.
            StartStopToken startStopToken =
                    startStopTokens.remove(id);
            if (startStopToken != null) {
                processor.stopWork(startStopToken);
            }
        }
    }

    @Override
    public void onAllConstraintsMet(List<WorkSpec> workSpecId) {
        for (WorkSpec workSpec : workSpecId) {
            WorkSpecId id = WorkSpecs.generationalId(workSpec);
            // The contains check keeps a spec from starting twice when its constraints are
            // reported met again while it runs.
            if (!startStopTokens.contains(id)) {
                Logger logger = Logger.get();
                id.toString();
                Objects.requireNonNull(logger);
                StartStopToken startStopToken =
                        startStopTokens.tokenFor(id);
                TaskExecutor taskExecutor = processor.workTaskExecutor;
                StartWorkRunnable startWork = new StartWorkRunnable(processor, startStopToken, null);
                ((WorkManagerTaskExecutor) taskExecutor).backgroundExecutor.execute(startWork);
            }
        }
    }

    /**
     * Handles a WorkSpec finishing execution.
     *
     * @param workSpecId      The id of the work that has completed execution
     * @param needsReschedule not used here
     */
    @Override
    public void onExecutionCompleted(WorkSpecId workSpecId, boolean needsReschedule) {
        // The token is released before the lock is taken, so logEvents can start this id again
        // afterwards.
        startStopTokens.remove(workSpecId);

        synchronized (lock) {
            for (WorkSpec workSpec : workSpecs) {
                if (WorkSpecs.generationalId(workSpec).equals(workSpecId)) {
                    Logger logger = Logger.get();
                    Objects.toString(workSpecId);
                    Objects.requireNonNull(logger);
                    // Breaking right after remove ends iteration over a set that was just changed,
                    // which the HashSet iterator would reject with
                    // ConcurrentModificationException.
                    workSpecs.remove(workSpec);
                    // The tracker gets the smaller set so it stops watching the finished spec.
                    workConstraintsTracker.replace(workSpecs);
                    break;
                }
            }
        }
    }

    private void registerExecutionListenerIfNeeded() {
        // Reached at the start of logEvents and setUserId once the process gate passes.
        if (!registeredExecutionListener) {
            processor.workProcessor.addExecutionListener(this);
            registeredExecutionListener = true;
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
