package unnamed

import android.app.Activity
import android.content.Intent

/**
 * Answers the login screen's dialog: Retry starts the sign-in again (its result still goes to the
 * caller), Dismiss ends it.
 */
class AuthEventHandler(private val activity: Activity) : (AuthUiEvent) -> Unit {
    override fun invoke(event: AuthUiEvent) {
        if (event == AuthUiEvent.Retry) {
            activity.startActivity(Intent(activity.intent).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        }
        activity.finish()
    }
}
