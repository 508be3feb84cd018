package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.tallatia.editorial.SplashScreen

/**
 * Logs the messaging token once it is known.
 */
class FcmTokenListener(private val screen: SplashScreen) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        Logger.tag(screen.TAG)
        if (task.isSuccessful) Logger.log("fcm token: %s", task.result)
        else Logger.logError("fcm token: %s", task.exception?.message)
    }
}
