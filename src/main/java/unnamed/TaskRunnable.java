/*
 * Runs subclass work in execute and routes any Exception it throws to reportError, which fails the
 * completion source when one was given; with the no-argument constructor the exception is dropped.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
    public final TaskCompletionSource completionSource;

    public TaskRunnable() {
        this.completionSource = null;
    }

    public TaskRunnable(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            reportError(e);
        }
    }

    public void reportError(Exception e) {
        if (this.completionSource != null) {
            this.completionSource.trySetException(e);
        }
    }
}
