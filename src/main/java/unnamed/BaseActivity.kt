package unnamed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the activities that the app's graph fills: the fields are set before onCreate goes on,
 * and view models are built through the graph's factory.
 */
open class BaseActivity : AppCompatActivity() {
    lateinit var userConfigHelper: AuthPreferences

    lateinit var yourfeedHelper: LoginManager

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as ActivityInjectorHost).inject(this)
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)
}
