/*
 * Holds three composable lambdas, each created once through ComposableLambdas.lambdaInstance with
 * its own fixed key and a shared stateless INSTANCE: a list-item spacer and two login screen
 * previews. Both previews build the same preview-mode LoginConfig with three login types and
 * differ only in the handler passed to LoginScreen.render. Each body first checks its changed
 * flags and skips to the group end when the composer allows it.
 */
package unnamed

import androidx.compose.ui.Modifier
import com.quarelix.android.common.login.LoginType
import com.zensatix.editorial.R

object LoginComposableSingletons {
    /**
     * Spacer content for list items; each of the three fields uses a different key.
     */
    @JvmField
    var spacerItem: Function3<ListItemScope, UiComposer, Int, Unit> =
        ComposableLambdas.lambdaInstance(45959587, false, SpacerItemContent.INSTANCE)

    /**
     * Login screen preview that hands events to LoginPreviewHandler.
     */
    @JvmField
    var loginPreview: Function2<UiComposer, Int, Unit> =
        ComposableLambdas.lambdaInstance(-1794735913, false, LoginPreviewContent.INSTANCE)

    /**
     * Same preview as loginPreview but wired to AltLoginPreviewHandler.
     */
    @JvmField
    var altLoginPreview: Function2<UiComposer, Int, Unit> =
        ComposableLambdas.lambdaInstance(-1212937727, false, AltLoginPreviewContent.INSTANCE)

    class SpacerItemContent : Function3<ListItemScope, UiComposer, Int, Unit> {
        override fun invoke(scope: ListItemScope, composer: UiComposer, changed: Int) {
            // Skips only when the masked changed bits equal this value and the composer reports it
            // can skip; any other flags emit the spacer again.
            if ((changed and 0x51) == 16 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                Spacers.spacer(androidx.compose.foundation.layout.e.f(Modifier, 12), composer, 6)
            }
        }

        companion object {
            /**
             * One shared instance is enough because the class holds no fields.
             */
            @JvmField
            val INSTANCE = SpacerItemContent()
        }
    }

    class LoginPreviewContent : Function2<UiComposer, Int, Unit> {
        override fun invoke(composer: UiComposer, changed: Int) {
            // Same skip rule as the spacer lambda, with a different mask and value.
            if ((changed and 0xb) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The types reach the config in the order added here, each LoginType built from
                // the provider key for both arguments.
                val loginTypes = ArrayList<LoginType>()
                val facebook = LoginProvider.Facebook
                loginTypes.add(LoginType(facebook.key, facebook.key))
                val apple = LoginProvider.Apple
                loginTypes.add(LoginType(apple.key, apple.key))
                val google = LoginProvider.Google
                loginTypes.add(LoginType(google.key, google.key))
                val links = ArrayList<Pair<String, String>>()
                links.add(
                    Pair(
                        StringResources.stringResource(R.string.login_module_terms_of_use, composer, 0),
                        "https://www.google.com"
                    )
                )
                links.add(
                    Pair(
                        StringResources.stringResource(R.string.login_module_privacy_policy, composer, 0),
                        "https://www.store.example"
                    )
                )
                LoginType(google.key, google.key)
                // Only the login types and preview mode are set; every other setting keeps
                // LoginConfig's defaults.
                val config = LoginConfig()
                config.setLoginTypes(loginTypes)
                config.setPreviewMode(true)
                // The stateless LoginPreviewHandler singleton is the handler for this preview.
                LoginScreen.render(config, LoginPreviewHandler.INSTANCE, composer, 48)
            }
        }

        companion object {
            @JvmField
            val INSTANCE = LoginPreviewContent()
        }
    }

    class AltLoginPreviewContent : Function2<UiComposer, Int, Unit> {
        override fun invoke(composer: UiComposer, changed: Int) {
            if ((changed and 0xb) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Builds the same three login types, in the same order, as LoginPreviewContent.
                val loginTypes = ArrayList<LoginType>()
                val facebook = LoginProvider.Facebook
                loginTypes.add(LoginType(facebook.key, facebook.key))
                val apple = LoginProvider.Apple
                loginTypes.add(LoginType(apple.key, apple.key))
                val google = LoginProvider.Google
                loginTypes.add(LoginType(google.key, google.key))
                val links = ArrayList<Pair<String, String>>()
                links.add(
                    Pair(
                        StringResources.stringResource(R.string.login_module_terms_of_use, composer, 0),
                        "https://www.google.com"
                    )
                )
                links.add(
                    Pair(
                        StringResources.stringResource(R.string.login_module_privacy_policy, composer, 0),
                        "https://www.store.example"
                    )
                )
                LoginType(google.key, google.key)
                val config = LoginConfig()
                config.setLoginTypes(loginTypes)
                config.setPreviewMode(true)
                // This handler argument is the only difference from LoginPreviewContent.
                LoginScreen.render(config, AltLoginPreviewHandler.INSTANCE, composer, 48)
            }
        }

        companion object {
            @JvmField
            val INSTANCE = AltLoginPreviewContent()
        }
    }
}
