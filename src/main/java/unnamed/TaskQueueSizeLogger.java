/*
 * No-argument function that logs how many entries are pending in a task queue, then runs the given
 * task's action and returns Unit.
 */
package unnamed;

import com.microsoft.clarity.models.LogLevel;

public final class TaskQueueSizeLogger extends Lambda implements Function0 {

    public final TaskQueue queueHolder;

    public final TaskQueue.Task task;

    public TaskQueueSizeLogger(TaskQueue queueHolder, TaskQueue.Task task) {
        super(0);
        this.queueHolder = queueHolder;
        this.task = task;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = new StringBuilder();
        sb.append("Telemetry task queue size: ");
        // The size is read before the action runs, so the logged count does not include any
        // changes the action makes to the queue.
        sb.append(queueHolder.pending.size());
        sb.append('.');
        String message = sb.toString();
        LogLevel logLevel = ClarityLog.logLevel;
        ClarityLog.log(message);
        task.action.invoke();
        return Unit.INSTANCE;
    }
}
