/*
 * Hosts a news feed screen. onCreateView inflates the layout and binds four required child views.
 * onViewCreated then observes the view model and asks it to load the URL from the arguments. A
 * null response shows a retry dialog. A real response hides the loading circle and puts a plain
 * list fragment or a tabbed fragment into the container through the parent's child fragment
 * manager. The binding is shared state: it is set in onCreateView and read by every observer and
 * listener afterwards.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.tallatia.editorial.viewmodel.NewsFeedViewModel
import com.zensatix.editorial.R
import unnamed.TopBarElevationListener as NavigationRootFragment

class NewsFeedFragment2 : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.cate_host_fragment, container, false)
        // Remembers the id of the view being looked up, for the error message
        var id = R.id.errorLayout
        // Each lookup is nested inside the previous success, so views are checked in the order
        // errorLayout, fragmentContainer, loadingCircleLayout, loading circle, and the first
        // missing one ends the chain.
        val errorLayoutView = ViewBindings.findChildViewById<View>(view, R.id.errorLayout)
        if (errorLayoutView != null) {
            val errorLayout = ErrorLayoutBinding.bind(errorLayoutView)
            id = R.id.fragmentContainer
            val fragmentContainer =
                ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainer)
            if (fragmentContainer != null) {
                id = R.id.loadingCircleLayout
                val loadingCircleLayout =
                    ViewBindings.findChildViewById<RelativeLayout>(view, R.id.loadingCircleLayout)
                if (loadingCircleLayout != null) {
                    id = R.id.lylib_ui_loading_circle
                    val loadingCircle =
                        ViewBindings.findChildViewById<ProgressBar>(view, R.id.lylib_ui_loading_circle)
                    if (loadingCircle != null) {
                        // The cast assumes the inflated layout's root is a RelativeLayout; any
                        // other root throws ClassCastException.
                        val root = view as RelativeLayout
                        binding = CateHostFragmentBinding(
                            root,
                            errorLayout,
                            fragmentContainer,
                            loadingCircleLayout,
                            loadingCircle
                        )
                        return root
                    }
                }
            }
        }
        // Reached when any lookup fails, and id then names the first missing view; a missing
        // fragmentContainer, for example, leaves id at R.id.fragmentContainer.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    private lateinit var binding: CateHostFragmentBinding

    private val viewModel: NewsFeedViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing against viewLifecycleOwner stops callbacks once this fragment's view is
        // destroyed, and a null response is treated as a failed request.
        viewModel.postsResponse.observe(viewLifecycleOwner) { response ->
            if (response == null) {
                activity?.let { activity ->
                    CustomDialogBuilder(activity).apply {
                        setPositiveLabel(R.string.retry)
                        // The loading circle again and the category's posts asked again
                        setOnPositiveListener {
                            arguments?.let {
                                binding.loadingCircleLayout.visibility = View.VISIBLE
                                // A missing ARG_URL is loaded as an empty string; with no
                                // arguments the retry neither shows the circle nor reloads.
                                viewModel.loadUrl(it.getString(ARG_URL, ""))
                            }
                        }
                        showDialog(
                            "ERROR",
                            this@NewsFeedFragment2.getString(R.string.web_request_failed)
                        )
                    }
                }
                return@observe
            }
            binding.loadingCircleLayout.visibility = View.GONE
            // Empty or missing tabs choose the single list fragment, and any tabs choose the
            // tabbed fragment, both added under the same tag.
            if (response.tabs.isNullOrEmpty()) {
                // Observers are dropped after the first real response, so each view adds the child
                // fragment once; replace drops the one an earlier view of this fragment added.
                viewModel.postsResponse.removeObservers(viewLifecycleOwner)

                // getDimension returns the dimension already converted to pixels as a float.
                if (parentFragment is NavigationRootFragment) {
                    (parentFragment as NavigationRootFragment).setTopBarElevation(
                        resources.getDimension(
                            R.dimen.topbar_elevation
                        )
                    )
                }

                if (arguments != null) {
                    parentFragment?.let { fragment ->
                        fragment.childFragmentManager.beginTransaction().apply {
                            replace(
                                binding.fragmentContainer.id,
                                NewsFeedFragment().apply {
                                    // A null self link URL becomes an empty string.
                                    listApiUrl = response.posts.links.self.url ?: ""
                                },
                                "listbycategory"
                            )
                        }.commit()
                    }
                }
            } else {
                viewModel.postsResponse.removeObservers(viewLifecycleOwner)
                parentFragment?.let { fragment ->
                    fragment.childFragmentManager.beginTransaction().apply {
                        replace(
                            binding.fragmentContainer.id,
                            NewsFeedTabsFragment().apply {
                                // categorySlug is null when the response has no term.
                                this.categorySlug = response.term?.name
                            },
                            "listbycategory"
                        )
                    }.commit()
                }
            }
        }

        // Each loading emission hides the loading circle and resets the error text, whatever its
        // value.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.errorLayout.rootView.visibility =
                if (loading) View.VISIBLE else View.GONE
            binding.loadingCircleLayout.visibility = View.GONE
            binding.errorLayout.retry.setOnClickListener {
            }
            binding.errorLayout.errorText.text = resources.getText(R.string.web_request_failed)
        }

        // The first load starts only after both observers are attached, so its response reaches
        // them; without arguments nothing is requested.
        arguments?.let {
            viewModel.loadUrl(it.getString(ARG_URL, ""))
        }
    }

    companion object {
        /**
         * Key under which the URL passed to loadUrl is read from the arguments.
         */
        const val ARG_URL = "ARG_URL"
    }
}
