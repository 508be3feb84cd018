/*
 * Ties a broadcast receiver to a context singleton. startListening registers it on appContext with
 * the subclass's intent filter, and stopListening unregisters it. Every received intent goes to
 * onReceived. Calls must be paired, since Android throws when unregistering a receiver that is not
 * registered.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

abstract class ReceiverBase<T>(context: Context, taskRunner: TaskRunner) :
    ContextSingleton<T>(context, taskRunner) {
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            this@ReceiverBase.onReceived(intent)
        }
    }

    override fun startListening() {
        WorkLogger.get()

        appContext.registerReceiver(receiver, createIntentFilter())
    }

    override fun stopListening() {
        WorkLogger.get()

        appContext.unregisterReceiver(receiver)
    }

    abstract fun createIntentFilter(): IntentFilter

    abstract fun onReceived(intent: Intent)
}
