/*
 * RxJava Action whose run performs one of three tasks on target, chosen by kind. Kind 0 pauses a
 * PausableStream. Kind 1 cancels an SdkComponents' internal scope. Any other kind updates an Sdk's
 * metrics with the stopped mapper, records null to its event log and calls registerAll(null).
 */
package unnamed;

import io.reactivex.functions.Action;

public final class RunnableAction implements Action {
    // Selects which of the bundled actions run() performs on target.
    public final int kind;
    /**
     * Must be of the type that kind expects; a mismatch makes the cast in run throw
     * ClassCastException.
     */
    public final Object target;

    public RunnableAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PausableStream pausableStream = (PausableStream) this.target;
                pausableStream.pause();
                return;
            case 1:
                SdkComponents sdkComponents = (SdkComponents) this.target;
                ScopeCancellation.cancel(sdkComponents.internalScope, null);
                return;
            default:
                Sdk sdk = (Sdk) this.target;
                sdk.metricsUpdater.update(StoppedMetricsMapper.INSTANCE);
                sdk.eventLog.record(null);
                sdk.registerAll(null);
                return;
        }
    }
}
