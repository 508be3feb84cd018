/*
 * Checks the activity manager's list of processes in an error state and acts only when this app's
 * own process is reported as not responding. In that case it records the main thread's current
 * stack as a JSON array of frame strings and sends it as an ANR report. The last stack it sent is
 * kept in shared state, so the same stack is not reported twice in a row. Any throwable raised
 * during the check goes to the error reporter instead of propagating.
 */
package unnamed

import android.app.ActivityManager
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

object AnrDetector {

    val myUid = android.os.Process.myUid()

    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Holds the stack string of the last report sent; a later check that captures an identical
     * stack sends nothing.
     */
    var lastStackTrace: String = ""

    val reportTask: Runnable = AnrReportTasks.reportTask

    @JvmStatic
    fun checkForAnr(activityManager: ActivityManager) {
        // Skips the whole check when the error reporter has disabled this class.
        if (ErrorReporter.isDisabled(AnrDetector::class.java)) {
            return
        }
        try {
            val errorStates = activityManager.processesInErrorState
            if (errorStates != null) {
                for (errorState in errorStates) {
                    // Only NOT_RESPONDING entries are considered; entries with any other condition
                    // are skipped.
                    if (errorState.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        continue
                    }
                    val uid = errorState.uid
                    // Entries for other uids are ignored.
                    if (uid != myUid) {
                        continue
                    }
                    // The captured stack is the main thread's stack at the moment of this check,
                    // with each frame stored as its toString text.
                    val mainThread = Looper.getMainLooper().thread
                    val stackTrace = JSONArray()
                    for (trace in mainThread.stackTrace) {
                        stackTrace.put(trace.toString())
                    }
                    val stackTraceString = stackTrace.toString()
                    // lastStackTrace is updated before send(), so a repeat of this stack is
                    // suppressed even if sending throws.
                    if (stackTraceString != lastStackTrace && isMainThread(mainThread)) {
                        lastStackTrace = stackTraceString
                        val description = errorState.shortMsg
                        val report = AnrReport(description, stackTraceString, null)
                        report.send()
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure, including one from reading processesInErrorState, is handed to
            // ErrorReporter with this class as its source.
            ErrorReporter.report(e, AnrDetector::class.java)
        }
    }
}
