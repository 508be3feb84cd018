package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.zensatix.editorial.R

/**
 * A fragment holding one container for the pages it stacks, under the main screen's toolbar, whose
 * elevation it sets.
 */
open class TopBarElevationListener : Fragment() {
    class BindingHolder {
        var binding: Any? = null
    }

    val bindingHolder = BindingHolder()

    fun bindingHolder(): BindingHolder = bindingHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ContainerBinding.inflate(inflater, container, false)
        bindingHolder.binding = binding
        return binding.root
    }

    /** Runs the block with this fragment's view, which exists from onViewCreated on. */
    fun onViewReady(block: (View) -> Unit) {
        block(requireView())
    }

    fun setTopBarElevation(elevation: Float) {
        activity?.findViewById<Toolbar>(R.id.mainHomeToolbar)?.elevation = elevation
    }

    fun setElevation(elevation: Float) {
        setTopBarElevation(elevation)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
