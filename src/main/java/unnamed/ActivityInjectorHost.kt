package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * The application that fills an activity's or a fragment's injected fields from the app's graph.
 */
interface ActivityInjectorHost {
    fun inject(activity: Activity)

    fun inject(fragment: Fragment)

    fun provideViewModelMap(activity: Activity): ViewModelFactories.KeyedFactory
}
