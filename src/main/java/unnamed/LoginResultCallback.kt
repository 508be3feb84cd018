package unnamed

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback

/**
 * Hands the login module's result data to the login manager, with the activity that launched it.
 */
class LoginResultCallback(
    private val loginManager: LoginManager,
    private val activity: Activity
) : ActivityResultCallback<Intent?> {
    override fun onActivityResult(result: Intent?) {
        loginManager.handleLoginResult(activity, result)
    }
}
