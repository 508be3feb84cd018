/*
 * Builds view models by requested class: LoginUrlViewModel receives the LoginHostConfig,
 * RepositoryViewModel gets a new ClientAuthenticator made with two nulls, and any other class
 * throws IllegalAccessException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val repository: LoginHostConfig) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // The checks run in order, so the first match wins.
            modelClass.isAssignableFrom(LoginUrlViewModel::class.java) ->
                LoginUrlViewModel(repository) as T

            modelClass.isAssignableFrom(RepositoryViewModel::class.java) ->
                RepositoryViewModel(ClientAuthenticator(null, null)) as T

            else ->
                throw IllegalAccessException("Unknown ViewModel class")
        }
    }
}
