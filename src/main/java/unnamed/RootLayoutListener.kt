/*
 * Keeps one global layout listener per activity and triggers an update on the main thread each
 * time that activity's root view is laid out. attach creates or reuses the entry, registers it
 * with the root view's tree observer once, and runs a first update. detach drops the entry and
 * unregisters it. Every step is guarded by CrashShieldHandler: a class or instance it has flagged
 * is skipped, and thrown errors are handed to it instead of propagating.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class RootLayoutListener private constructor(activity: Activity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Held weakly so a stored listener does not keep its activity reachable; once the activity is
     * collected, get() yields null for the root view lookup.
     */
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    /**
     * Bound to the main looper so scheduleUpdate can hand work over from any thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set by attach and cleared by detach with getAndSet. Repeated attach calls therefore register
     * the observer only once, and detach unregisters only a listener that was registered.
     */
    val isListening: AtomicBoolean =
        AtomicBoolean(false)

    companion object {
        val instances = HashMap<Int, RootLayoutListener>()
        // Returns the shared map, or null when CrashShieldHandler has flagged this class.
        val instances2: MutableMap<Int, RootLayoutListener>?
            get() {
                return if (CrashShieldHandler.isObjectCrashing(RootLayoutListener::class.java)) {
                    null
                } else {
                    try {
                        instances
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(
                            e,
                            RootLayoutListener::class.java
                        )
                        null
                    }
                }
            }

        @JvmStatic
        fun attach(activity: Activity) {
            // Entries are keyed by hashCode, so a repeated attach for the same activity instance
            // finds its existing listener.
            val activityId = activity.hashCode()
            val map = instances2!!
            var listener = map[activityId]
            if (listener == null) {
                listener = RootLayoutListener(activity)
                map[activityId] = listener
            }
            if (!CrashShieldHandler.isObjectCrashing(RootLayoutListener::class.java)) {
                try {
                    if (!CrashShieldHandler.isObjectCrashing(listener)) {
                        try {
                            if (!listener.isListening.getAndSet(true)) {
                                val rootView = ViewUtils.getRootView2(listener.activityRef.get())
                                if (rootView != null) {
                                    val viewTreeObserver = rootView.viewTreeObserver
                                    // Adding to an observer that is no longer alive throws
                                    // IllegalStateException, so dead observers are passed over.
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.addOnGlobalLayoutListener(listener)
                                        // Runs one update right away instead of waiting for the
                                        // next layout pass.
                                        listener.scheduleUpdate()
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, listener)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, RootLayoutListener::class.java)
                }
            }
        }

        @JvmStatic
        fun detach(activity: Activity) {
            val activityId = activity.hashCode()
            // The entry leaves the map even when the crash checks below skip unregistering.
            val listener: RootLayoutListener? = instances2!!.remove(activityId)
            if (null != listener && !CrashShieldHandler.isObjectCrashing(RootLayoutListener::class.java)) {
                try {
                    if (!CrashShieldHandler.isObjectCrashing(listener)) {
                        try {
                            if (listener.isListening.getAndSet(false)) {
                                val rootView = ViewUtils.getRootView2(listener.activityRef.get())
                                if (rootView != null) {
                                    val viewTreeObserver = rootView.viewTreeObserver
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.removeOnGlobalLayoutListener(listener)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, listener)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, RootLayoutListener::class.java)
                }
            }
        }
    }

    /** Runs the update directly on the main thread, otherwise posts it there. */
    fun scheduleUpdate() {
        // A flagged instance never dispatches updates.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val runnable = DispatchRunnable(this, 11)
            // On the main thread the runnable runs synchronously and finishes before
            // scheduleUpdate returns. On any other thread it is queued on handler.
            if (Looper.getMainLooper().thread === Thread.currentThread()) {
                runnable.run()
            } else {
                handler.post(runnable)
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    /**
     * The tree observer calls this on every global layout while registered, so each layout pass
     * leads to one scheduled update.
     */
    override fun onGlobalLayout() {
        if (!CrashShieldHandler.isObjectCrashing(this)) {
            try {
                this.scheduleUpdate()
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, this)
            }
        }
    }
}
