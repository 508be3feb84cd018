/*
 * Shows a bottom-sheet dialog in which filters are refined through a navigation graph hosted
 * inside it, sharing its view model with the parent fragment. onCreateView binds the required
 * views and expands the sheet once shown; onViewCreated wires the buttons and adds the nav host;
 * onResume and onPause attach and detach the listeners that keep the header in step with
 * navigation. Done publishes the chosen options to selectionsLiveData, while dismissing with the
 * view model still default resets the filters.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel
import com.zensatix.editorial.R

open class TradingPostRefineDialog : BottomSheetDialogFragment() {

    /**
     * Scoped to the parent fragment, so filter state outlives this dialog and is shared with the
     * fragment that opened it; requireParentFragment throws if there is none.
     */
    val viewModel: TradingPostRefineViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    /**
     * One host per dialog instance; the graph id is passed under the argument key NavHostFragment
     * reads its graph from. (The graph stands in res/xml: the build's aapt knows no navigation
     * folder, and the graph's inflater reads any XML resource.)
     */
    val navHost: NavHostFragment = NavHostFragment().apply {
        arguments = Bundle().apply {
            putInt("android-support-nav:fragment:graphId", R.xml.tradingpost_indialog_nav_graph)
        }
    }

    /**
     * Assigned only after all seven child views are found; every later callback reads it.
     */
    lateinit var binding: DropFilterDialogBinding

    /**
     * Kept so onPause removes exactly what onResume added; without this, each resume would stack
     * another pair of listeners.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null
    private var backStackListener: BackStackListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.drop_filter_dialog, container, false)
        val rootLayout = view as ConstraintLayout
        // Each required child view is looked up in turn; the first missing one is reported below
        var missingId = R.id.dropRefineDoneButton
        val doneButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.dropRefineDoneButton)
        if (doneButton != null) {
            missingId = R.id.filterBackButton
            val backButton = ViewBindings.findChildViewById<ImageView>(view, R.id.filterBackButton)
            if (backButton != null) {
                missingId = R.id.filterCloseButton
                val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.filterCloseButton)
                if (closeButton != null) {
                    missingId = R.id.filterResetButton
                    val resetButton = ViewBindings.findChildViewById<TextView>(view, R.id.filterResetButton)
                    if (resetButton != null) {
                        missingId = R.id.fragmentContainer
                        val fragmentContainer =
                            ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainer)
                        if (fragmentContainer != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                            if (toolbar != null) {
                                missingId = R.id.toolbar_title
                                val toolbarTitle = ViewBindings.findChildViewById<TextView>(view, R.id.toolbar_title)
                                if (toolbarTitle != null) {
                                    binding = DropFilterDialogBinding(
                                        rootLayout, doneButton, backButton, closeButton,
                                        resetButton, fragmentContainer, toolbar, toolbarTitle
                                    )
                                    // Forces the sheet open to its expanded state when shown
                                    // rather than leaving it collapsed; design_bottom_sheet is the
                                    // Material frame holding the content.
                                    dialog?.setOnShowListener { shownDialog ->
                                        val bottomSheet = (shownDialog as? BottomSheetDialog)
                                            ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                                        if (bottomSheet != null) {
                                            val behavior = BottomSheetBehavior.from(bottomSheet)
                                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                                        }
                                    }
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then names that view; for
        // example, a layout lacking toolbar_title reports that resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppUtil.applyBackgroundColor(view.context, binding.toolbar)

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Reset acts on the shared view model and leaves the dialog open.
        binding.resetButton.setOnClickListener {
            viewModel.resetFilters()
        }

        // With any option (or a date) chosen, the selections are
        // published by their type keys, dates last; the dialog closes either way.
        binding.doneButton.setOnClickListener {
            // An option counts only when it is selected and its typeValue is non-empty; a date
            // counts when its string is non-empty.
            val hasSelection = viewModel.optionsByKey.values.any { options ->
                options.any { it.isSelected && !it.option.typeValue.isNullOrEmpty() }
            } || viewModel.dateSelections.values.any { it.isNotEmpty() }
            if (hasSelection) {
                // Clearing isDefault keeps onDismiss from resetting these choices.
                viewModel.isDefault = false
                val selections = LinkedHashMap<String, List<String>>()
                // The group's first entry supplies the key; for example, a group with A selected
                // and B not yields key -> [A], and a group with nothing selected yields an empty
                // list that the final filter drops.
                for (options in viewModel.optionsByKey.values) {
                    selections[options.first.option.typeKey] = options
                        .filter { it.isSelected && !it.option.typeValue.isNullOrEmpty() }
                        .map { it.option.typeValue!! }
                }
                // Dates go in after options, so a date key equal to an option key replaces that
                // option list.
                for ((key, value) in viewModel.dateSelections) {
                    selections[key] = listOf(value)
                }
                viewModel.selectionsLiveData.value = selections.filterValues { it.isNotEmpty() }
            }
            dismiss()
        }
        // Host the nav graph inside this dialog's fragment container.
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.fragmentContainer, navHost, null)
        // Makes navHost this child manager's primary navigation fragment, which the
        // FragmentManager consults when popping its back stack.
        transaction.setPrimaryNavigationFragment(navHost)
        transaction.commit()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        viewModel.apply {
            // Unless a Done with some selection has cleared isDefault, closing the dialog discards
            // the choices made in it.
            if (isDefault) {
                viewModel.resetFilters()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The header shows the destination label, falling back to a "title" argument; with
        // neither, the text is set to null and shows empty.
        val onDestinationChanged = NavController.OnDestinationChangedListener { _, navDestination, bundle ->
            val navTitle = (navDestination.label ?: bundle?.getString("title"))
            binding.headerTitle.text = navTitle
        }
        destinationListener = onDestinationChanged
        navHost.findNavController().addOnDestinationChangedListener(onDestinationChanged)

        // Back steps up within the nested graph, not out of the dialog.
        binding.backButton.setOnClickListener {
            navHost.findNavController().navigateUp()
        }

        // The listener receives this dialog and observes the nav host's own child fragment back
        // stack.
        val onBackStackChanged = BackStackListener(this)
        backStackListener = onBackStackChanged
        navHost.childFragmentManager
            .addOnBackStackChangedListener(onBackStackChanged)
    }

    override fun onPause() {
        // Removal mirrors onResume, so both listeners are live only while resumed and are never
        // registered twice.
        destinationListener?.let { navHost.findNavController().removeOnDestinationChangedListener(it) }
        destinationListener = null
        backStackListener?.let { navHost.childFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onPause()
    }
}
