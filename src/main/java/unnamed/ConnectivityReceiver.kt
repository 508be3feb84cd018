/*
 * Broadcast receiver that, on each broadcast, passes its emitter to the network status source's
 * observeOn inside a Completable chain, reporting any failure to the source's error reporter
 * instead of throwing.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.Completable
import io.reactivex.ObservableEmitter
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ConnectivityReceiver(
    private val connectivity: NetworkStatusSource,
    private val emitter: ObservableEmitter<ConnectivityProvider.NetworkType>
) : BroadcastReceiver() {

    @SuppressLint("CheckResult")
    override fun onReceive(context: Context, intent: Intent) {
        try {
            // The subscription is discarded, hence the CheckResult suppression; errors raised
            // inside the chain are reported here.
            Completable.i { connectivity.observeOn(emitter) }
                .m(Schedulers.a)
                .subscribeBy(
                    onError = { error ->
                        connectivity.errorReporter.report(
                            "Error emitting connectivity status",
                            error
                        )
                    },
                    onComplete = {}
                )
        } catch (e: Throwable) {
            // Catches failures thrown while building or subscribing to the chain.
            connectivity.errorReporter.report(
                "Unhandled error when receiving connectivity",
                e
            )
        }
    }
}
