/*
 * Lists the options stored under the view model's selectedKey as vertical rows, each with a check
 * mark showing whether it is selected. The view model comes from an ancestor fragment's store, so
 * other fragments can share the same selection state. A tap writes the new selection into the view
 * model and rebinds every row. An emission from clearedLiveData also rebinds every row.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel
import com.zensatix.editorial.R
import unnamed.Callback3
import unnamed.ViewBindingFragment

class TradingPostRefineOptionsFragment : ViewBindingFragment() {

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Callback3

    // The view model is shared with the fragment three levels above the container's current fragment.
    private val ownerDelegate = lazy {
        // The !! throws if the container holds no fragment, and each requireParentFragment throws
        // IllegalStateException when that level has no parent, so the lookup only succeeds in that
        // exact nesting.
        parentFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            .requireParentFragment()
            .requireParentFragment()
            .requireParentFragment()
    }

    /**
     * The store, extras and factory all come from the ancestor owner. If that owner is not a
     * HasDefaultViewModelProviderFactory, empty extras and this fragment's own factory are used
     * instead.
     */
    private val viewModelDelegate = createViewModelLazy(
        TradingPostRefineViewModel::class,
        storeProducer = { ownerDelegate.value.viewModelStore },
        extrasProducer = {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )
    val viewModel: TradingPostRefineViewModel by viewModelDelegate

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        // Inflates without attaching to parent and keeps the binding for onViewCreated.
        return Callback3.bind(inflater.inflate(R.layout.base_recycler_view, parent, false)).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {

            adapter = OptionsAdapter()
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)

            itemAnimator?.apply {
                // A zero change duration removes the change animation when rows are updated.
                changeDuration = 0
            }
        }

        // On every emission, each row's check mark is read again from the view model.
        viewModel.clearedLiveData.observe(viewLifecycleOwner) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    inner class OptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = viewModel.run {
            // Zero rows when the view model has no list for selectedKey.
            optionsByKey[selectedKey]?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            if (holder !is OptionViewHolder) return

            viewModel.run {
                // A missing list leaves the holder as it was.
                optionsByKey[selectedKey]?.get(position)
            } ?.let {holder.apply {
                button.text = it.option.label

                viewModel.apply {

                    // Selection is looked up by the holder's adapter position, the same index the
                    // click handler writes to.
                    if (isOptionSelected(bindingAdapterPosition)) {
                        checkedImage.visibility = View.VISIBLE

                    } else {
                        checkedImage.visibility = View.GONE
                    }

                    // A multi-select filter toggles the option, a
                    // single-select one picks it alone.
                    itemView.setOnClickListener {
                        // The position is read when the click happens rather than at bind time, so
                        // it matches the row's current place.
                        val index = holder.bindingAdapterPosition
                        if (isMultipleSelect) {
                            setOptionSelected(index = index, isSelected = !isOptionSelected(index))
                        } else {
                            // For example, with three options and index 1, options 0 and 2 are set
                            // unselected and option 1 selected.
                            optionsByKey[selectedKey]?.indices?.forEach { setOptionSelected(index = it, isSelected = it == index) }
                        }
                        // The whole list is rebound because a single-select click can change rows
                        // other than the tapped one.
                        this@OptionsAdapter.notifyDataSetChanged()
                    }
                }
            }}
        }

        override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.tradingpost_option_item, parent, false)
            return OptionViewHolder(view)
        }
    }

    class OptionViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val button: TextView = view.findViewById(R.id.refineItemButton)
        val checkedImage: ImageView = view.findViewById(R.id.region_list_checked_image_view)

        companion object {
            const val DEFAULT_POSITION = 0
        }
    }
}
