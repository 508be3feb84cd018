package unnamed

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: the graph fills their fields before onAttach goes on.
 */
open class BaseFragment5 : Fragment() {
    override fun onAttach(context: Context) {
        (context.applicationContext as ActivityInjectorHost).inject(this)
        super.onAttach(context)
    }
}
