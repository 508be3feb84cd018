package unnamed

import androidx.lifecycle.t

class ViewModelFactory(private val repository: AuthProviderBase) : t.c() {

    override fun <T : BaseModel> a(modelClass: Class<T>): T {
        // Checked in order, so the first assignable match wins; any other class throws
        // IllegalAccessException.
        return when {
            modelClass.isAssignableFrom(RepositoryViewModel::class.java) ->
                RepositoryViewModel(repository) as T

            modelClass.isAssignableFrom(AuthProviderViewModel::class.java) ->
                AuthProviderViewModel(repository) as T

            // Only this model is built without the shared repository.
            modelClass.isAssignableFrom(NoArgsViewModel::class.java) ->
                NoArgsViewModel() as T

            modelClass.isAssignableFrom(LoginUrlViewModel::class.java) ->
                LoginUrlViewModel(repository) as T

            else ->
                throw IllegalAccessException("Unknown ViewModel class")
        }
    }
}
