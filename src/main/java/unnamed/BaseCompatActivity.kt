package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the activities that take nothing from the app's graph.
 */
open class BaseCompatActivity : AppCompatActivity()
