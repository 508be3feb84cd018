package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.tallatia.editorial.SplashScreen

/**
 * Logs the analytics app instance id once it is known.
 */
class AppInstanceIdListener(private val screen: SplashScreen) : OnCompleteListener<String?> {
    override fun onComplete(task: Task<String?>) {
        Logger.tag(screen.TAG)
        if (task.isSuccessful) Logger.log("app instance id: %s", task.result)
        else Logger.logError("app instance id: %s", task.exception?.message)
    }
}
