package unnamed

import android.app.Activity

/**
 * The application that fills an activity's injected fields from the app's graph.
 */
interface ActivityInjectorHost {
    fun inject(activity: Activity)
}
