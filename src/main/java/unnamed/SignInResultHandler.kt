/*
 * A Success result sends its code to the fragment's view model for Apple sign-in; Failure and any
 * other result trigger no sign-in.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SignInResultHandler(@JvmField val fragment: BaseLoginFragment) : Lambda<Unit>(1), (SignInResult) -> Unit {

    override fun invoke(result: SignInResult) {
        if (result is SignInResult.Success) fragment.viewModel.signInWithCode(
            SocialProvider.Apple,
            result.code
        ) else if (result is SignInResult.Failure) result.error.toString()
    }
}
