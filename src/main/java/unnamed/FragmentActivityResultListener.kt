package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

/**
 * Hands the login module's result to the login manager when the module ends with RESULT_OK; a
 * cancelled sign-in changes nothing.
 */
class FragmentActivityResultListener(
    private val loginManager: LoginManager,
    private val fragment: Fragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            loginManager.handleLoginResult(fragment.requireContext(), result.data)
        }
    }
}
