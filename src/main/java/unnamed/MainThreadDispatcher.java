/*
 * Holds a handler on the main looper, an executor that posts each runnable to that handler, and a
 * SerialExecutor built from the supplied executor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadDispatcher implements TaskRunner {

    public final Handler mainHandler;
    public final Executor mainThreadExecutor;

    public final SerialExecutor serialExecutor;

    public MainThreadDispatcher(Executor executor) {
        Handler handler = new Handler(Looper.getMainLooper());
        this.mainHandler = handler;
        this.mainThreadExecutor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                // Posting queues the runnable on the main thread even when execute is called from
                // the main thread, so it never runs inline.
                MainThreadDispatcher.this.mainHandler.post(runnable);
            }
        };
        this.serialExecutor = new SerialExecutor(executor);
    }
}
