/*
 * Firebase Provider whose get() returns an executor chosen by the type code; two shared instances
 * cover both codes.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

import java.util.concurrent.Executors;

public final class ExecutorProvider implements Provider {
    public static final ExecutorProvider blockingExecutorProvider = new ExecutorProvider(0);
    public static final ExecutorProvider scheduledExecutorProvider = new ExecutorProvider(1);
    // 0 selects the registrar's executor, anything else a new single-thread scheduled executor
    public final int type;

    public ExecutorProvider(int i) {
        this.type = i;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return ExecutorsRegistrar.c();
            default:
                // Every call builds a new single-thread scheduled executor, so repeated get()
                // calls never share one.
                return Executors.newSingleThreadScheduledExecutor();
        }
    }
}
