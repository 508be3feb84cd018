package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the app's fragments: the graph fills their fields before onAttach goes on, and their
 * view models are built through the graph's factory.
 */
open class BaseFragment : Fragment() {
    override fun onAttach(context: Context) {
        (context.applicationContext as ActivityInjectorHost).inject(this)
        super.onAttach(context)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.activityFactory(requireActivity(), super.defaultViewModelProviderFactory)
}
