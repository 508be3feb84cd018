/*
 * Reactive Cancellable that unregisters a broadcast receiver from its context when cancelled. A
 * failure while unregistering, such as a receiver that was never registered, is passed to the
 * owner's error reporter with a message instead of being thrown.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import io.reactivex.functions.Cancellable;

public final class ReceiverCancellable implements Cancellable {
    public final Context context;
    public final BroadcastReceiver receiver;
    public final NetworkStatusSource owner;

    @Override
    public final void cancel() {
        Context context = this.context;
        BroadcastReceiver broadcastReceiver = this.receiver;
        NetworkStatusSource networkStatusSource = this.owner;
        ParameterChecks.checkNotNull(context, "$context");
        ParameterChecks.checkNotNull(broadcastReceiver, "$broadcastReceiver");
        ParameterChecks.checkNotNull(networkStatusSource, "this$0");
        try {
            context.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            networkStatusSource.errorReporter.logError("Error unregistering receiver", e);
        }
    }

    public ReceiverCancellable(Context context, BroadcastReceiver receiver, NetworkStatusSource owner) {
        this.context = context;
        this.receiver = receiver;
        this.owner = owner;
    }
}
