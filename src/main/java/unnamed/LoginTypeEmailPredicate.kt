/*
 * Predicate matching login options whose code is exactly "email", with case significant.
 */
package unnamed

import com.quarelix.android.common.login.LoginType

internal object LoginTypeEmailPredicate : Function1<LoginType, Boolean> {
    override fun invoke(option: LoginType): Boolean {
        return option.code == "email"
    }
}
