/*
 * Login-screen fragment that fills in the hooks of BaseLoginFragment. Its view model comes from a
 * factory built from the scheme and login-domain string resources. It renders LoginScreen with the
 * view model's uiState and the base eventHandler, and marks that state with the Login display type
 * and the Login screen type. The config arguments passed to the hooks are ignored.
 */
package com.jalritor.loginmodule.ui

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.quarelix.android.common.login.UnifiedScreenType
import com.jalritor.loginmodule.config.DisplayType
import com.jalritor.loginmodule.config.UnifiedModuleConfig
import com.zensatix.editorial.R
import unnamed.BaseLoginFragment
import unnamed.LoginHostConfig
import unnamed.LoginScreen
import unnamed.RepositoryViewModel
import unnamed.ViewModelFactory

class NewLoginFragment : BaseLoginFragment() {

    override val viewModel: RepositoryViewModel by viewModels {
        val context = requireContext()
        ViewModelFactory(
            LoginHostConfig(
                context.getString(R.string.hb_scheme),
                context.getString(R.string.hb_login_domain_name)
            )
        )
    }

    override fun applyConfig(config: UnifiedModuleConfig?) {
        context?.also {
            // When a context is attached, the login options become an empty list, whatever the
            // config holds.
            viewModel.uiState.loginOptions = ArrayList()
        }
    }

    @Composable
    override fun renderContent() {
        LoginScreen(
            viewModel.uiState,
            eventHandler
        )
    }

    override fun setupObservers() {
        viewModel.uiState.displayType = DisplayType.Login
    }

    /**
     * refreshUi copies this value into uiState.screenType.
     */
    override val currentScreen: UnifiedScreenType = UnifiedScreenType.Login

    override fun refreshUi(config: UnifiedModuleConfig?) {
        viewModel.uiState.screenType = currentScreen
    }

    /**
     * This and getMoreLoginJson return null for any config.
     */
    override fun getDefaultLoginJson(config: UnifiedModuleConfig?): String? = null

    override fun getMoreLoginJson(config: UnifiedModuleConfig?): String? = null
}
