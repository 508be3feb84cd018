/*
 * Runnable that looks up the runtime's backend for the event's backend name, encodes the payload
 * with it, and queues a ScheduledCall on the runtime's executor. The callback gets null once the
 * call is queued, or an IllegalArgumentException when no backend is registered under that name. If
 * encoding or queuing throws, the callback gets that exception after it is logged.
 */
package unnamed;

import java.util.Objects;

public final class EventScheduleTask implements Runnable {
    public final TransportContext event;
    public final Settings2 encodedPayload;
    public final TransportCallback callback;
    public final TransportRuntime runtime;

    public EventScheduleTask(
            TransportRuntime runtime,
            TransportContext event,
            TransportCallback callback,
            Settings2 encodedPayload) {
        this.runtime = runtime;
        this.event = event;
        this.callback = callback;
        this.encodedPayload = encodedPayload;
    }

    @Override
    public final void run() {
        TransportRuntime runtime = this.runtime;
        TransportContext event = this.event;
        TransportCallback callback = this.callback;
        Settings2 encodedPayload = this.encodedPayload;
        // A null runtime fails here with NullPointerException, outside the try, so the callback is
        // not told.
        Objects.requireNonNull(runtime);
        try {
            TransportBackend backend = runtime.backends.get(event.getBackendName());
            Exception exception = null;
            // An unknown backend name is logged and reported without encoding or queuing anything.
            if (backend == null) {
                String format = String.format("Transport backend '%s' is not registered", event.getBackendName());
                TransportRuntime.LOGGER.warning(format);
                callback.onResult(new IllegalArgumentException(format));
                return;
            }
            Settings2 encoded = backend.encode(encodedPayload);
            runtime.executor.execute(new ScheduledCall(runtime, event, encoded));
            // Success is reported once the call is queued, not when it runs; exception is still
            // null at this point.
            callback.onResult(exception);
        } catch (Exception e) {
            TransportRuntime.LOGGER.warning("Error scheduling event " + e.getMessage());
            callback.onResult(e);
        }
    }
}
