package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zensatix.editorial.R

/**
 * Onboarding page offering sign-in (phones only); sign-in is not rebuilt here, so its one button
 * skips on through callback.
 */
class SignInOnboardingFragment : Fragment() {
    var callback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(context).apply { setText(R.string.onboarding_sign_in_title) })
            addView(Button(context).apply {
                setText(R.string.onboarding_skip)
                setOnClickListener { callback?.invoke() }
            })
        }
    }
}
