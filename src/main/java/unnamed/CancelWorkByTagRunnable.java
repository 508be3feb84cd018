/*
 * Cancels every work spec carrying one tag inside a single database block, then asks the work
 * manager to reschedule its work.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * Cancels all work assigned to a tag.
 */
public class CancelWorkByTagRunnable extends CancelWorkRunnable {

    public final WorkManagerImpl workManagerImpl;
    public final String tag;

    public CancelWorkByTagRunnable(WorkManagerImpl workManagerImpl, String tag) {
        this.workManagerImpl = workManagerImpl;
        this.tag = tag;
    }

    @Override
    public void runInternal() {
        WorkDatabase workDatabase = workManagerImpl.workDatabase;
        workDatabase.a();
        workDatabase.n();
        try {
            // Cancel every workSpec assigned to the tag.
            for (String workSpecId : workDatabase.B().o(tag)) {
                cancel(workManagerImpl, workSpecId);
            }
            workDatabase.t();
        } finally {
            // Placed in finally so o() runs even when a cancel throws, while t() is reached only
            // after each id was cancelled.
            workDatabase.o();
        }
        // Runs once per call, after the database block has closed.
        rescheduleWork(workManagerImpl);
    }
}
