package unnamed

import androidx.fragment.app.Fragment

/**
 * Base of the fragments that inflate their view through a view binding.
 */
open class ViewBindingFragment : Fragment()
