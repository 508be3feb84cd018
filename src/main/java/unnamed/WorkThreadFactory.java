/*
 * Creates threads named with a prefix chosen by useTaskPrefix followed by a counter that starts at
 * 1.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class WorkThreadFactory implements ThreadFactory {
    public final boolean useTaskPrefix;
    /**
     * The counter is atomic and incremented before use, so concurrent calls always get distinct
     * numbers.
     */
    public final AtomicInteger threadCount = new AtomicInteger(0);

    public WorkThreadFactory(androidx.work.a_2 configuration, boolean useTaskPrefix) {
        this.useTaskPrefix = useTaskPrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        String threadFormat = useTaskPrefix ? "WM.task-" : "androidx.work-";
        return new Thread(r, threadFormat + threadCount.incrementAndGet());
    }
}
