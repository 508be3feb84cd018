/*
 * Creates named threads that apply an Android process-level thread priority to themselves when
 * they start.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    public String threadName;
    public int priority;

    public PriorityThreadFactory(String threadName, int priority) {
        this.threadName = threadName;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, this.threadName, this.priority);
    }

    public static class PriorityThread extends Thread {

        public final int priority;

        public PriorityThread(Runnable runnable, String threadName, int priority) {
            super(runnable, threadName);
            this.priority = priority;
        }

        @Override
        public void run() {
            // Process.setThreadPriority acts on the calling thread, so it must run here, on the
            // new thread before the task, rather than in the constructor.
            android.os.Process.setThreadPriority(priority);
            super.run();
        }
    }
}
