package unnamed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the activities that the app's graph fills: the fields are set before onCreate goes on.
 */
open class BaseActivity : AppCompatActivity() {
    lateinit var userConfigHelper: AuthPreferences

    lateinit var yourfeedHelper: LoginManager

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as ActivityInjectorHost).inject(this)
        super.onCreate(savedInstanceState)
    }
}
