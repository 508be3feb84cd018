/*
 * Stand-in for the Sign in with Apple library the login fragment (`unnamed/BaseLoginFragment`) names
 * under renamed names: the service with its configuration and the web dialog. The dialog loads the
 * authorisation page in a WebView and ends on the redirect: its `code` parameter is a success, a
 * dismissed dialog or a redirect without a code a failure. No Apple service is reached from a test.
 */
package unnamed

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

data class SignInWithAppleConfiguration(
    val clientId: String,
    val redirectUrl: String,
    val scope: String,
    val responseType: String,
    val state: String,
    val locale: String,
    val nonce: String,
    val resultBundle: Bundle?
)

sealed class SignInResult {
    data class Success(val code: String) : SignInResult()
    data class Failure(val error: Throwable) : SignInResult()
}

class AppleService(
    val fragmentManager: FragmentManager,
    val tag: String,
    val configuration: SignInWithAppleConfiguration,
    val callback: (SignInResult) -> Unit
) {
    data class AuthenticationAttempt(val authenticationUri: String, val redirectUri: String, val state: String) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(authenticationUri)
            dest.writeString(redirectUri)
            dest.writeString(state)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AuthenticationAttempt> {
                override fun createFromParcel(source: Parcel) =
                    AuthenticationAttempt(source.readString()!!, source.readString()!!, source.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<AuthenticationAttempt>(size)
            }
        }
    }
}

class SignInWebViewDialogFragment : DialogFragment() {
    private var callback: ((SignInResult) -> Unit)? = null

    fun configure(callback: (SignInResult) -> Unit) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val attempt = requireArguments().getParcelable<AppleService.AuthenticationAttempt>("authenticationAttempt")!!
        val webView = WebView(requireContext())
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (!url.startsWith(attempt.redirectUri)) return false
                val code = Uri.parse(url).getQueryParameter("code")
                finish(if (code != null) SignInResult.Success(code) else SignInResult.Failure(IllegalStateException("No code")))
                return true
            }
        }
        webView.loadUrl(attempt.authenticationUri)
        return Dialog(requireContext()).apply { setContentView(webView) }
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        finish(SignInResult.Failure(IllegalStateException("Cancelled")))
    }

    private fun finish(result: SignInResult) {
        callback?.invoke(result)
        callback = null
        dismissAllowingStateLoss()
    }
}
