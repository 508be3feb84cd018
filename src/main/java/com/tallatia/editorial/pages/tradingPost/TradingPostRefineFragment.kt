/*
 * Lists refine filters whose state lives in a view model shared with an ancestor fragment, and
 * each row shows a filter's label with a summary of its current selection. Rows are rebound on
 * resume and whenever clearedLiveData emits, so changes made elsewhere through the shared view
 * model show up here. Tapping a row either opens a date picker that reports to
 * TradingPostDateSetListener, or stores the filter's key and multi-select flag on the view model
 * and navigates to the options detail destination.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel
import com.zensatix.editorial.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import android.app.DatePickerDialog
import unnamed.TradingPostDateSetListener
import java.util.Locale
import unnamed.BaseFragment
import androidx.navigation.fragment.findNavController
import unnamed.Callback3

open class TradingPostRefineFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Callback3

    /**
     * The owner is found lazily by taking the fragment in R.id.fragmentContainer of the parent
     * fragment manager and climbing three parent levels. Every page under that ancestor therefore
     * shares one TradingPostRefineViewModel, and the !! or any requireParentFragment throws if
     * that chain is missing.
     */
    val viewModel by viewModels<TradingPostRefineViewModel>(
        ownerProducer = {
            val baseMainTabsFragment =
                parentFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            baseMainTabsFragment.requireParentFragment().requireParentFragment().requireParentFragment()
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Callback3.bind(inflater.inflate(R.layout.base_recycler_view, container, false))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Selections may have changed while another page was on top, so every row is rebound.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = FilterAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(
            view.context,
            LinearLayoutManager.VERTICAL,
            false
        )

        viewModel.clearedLiveData.observe(viewLifecycleOwner) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    internal inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button = itemView.findViewById<TextView>(R.id.refineItemButton)
        val label = itemView.findViewById<TextView>(R.id.refineItemLabel)
    }

    internal inner class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            // The row count follows filterOptions directly, so the list must be notified whenever
            // that list changes.
            return viewModel.filterOptions.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return FilterViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_tradingpost_refine,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is FilterViewHolder) {
                val option = viewModel.filterOptions.get(position)
                holder.button.text = option.label
                // For the date filter the summary stays empty unless day, month and year are all
                // set, with -1 meaning unset. For other filters it joins the labels of selected
                // options with ", ", so selected options A and B give "A, B". A key missing from
                // optionsByKey gives null, which the elvis turns into an empty string.
                holder.label.text =
                    if (option.key == "date") {
                        if (viewModel.selectedDay == -1) {
                            ""
                        } else {
                            if (viewModel.selectedMonth == -1) {
                                ""
                            } else {
                                if (viewModel.selectedYear == -1) {
                                    ""
                                } else {
                                    // For example, day 5, month 3 and year 2021 parse as
                                    // 05/03/2021 and are shown in the default locale's medium date
                                    // style.
                                    val day = viewModel.selectedDay
                                    val month = viewModel.selectedMonth
                                    val year = viewModel.selectedYear
                                    val parsed: Date = SimpleDateFormat(
                                        "dd/MM/yyyy",
                                        Locale.US
                                    ).parse("$day/$month/$year")
                                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(parsed)
                                }
                            }
                        }
                    } else {
                        val filterOptions = viewModel.optionsByKey[option.key]
                        if (filterOptions != null) {
                            filterOptions.filter {
                                it.isSelected
                            }.map {
                                it.option.label
                            }.joinToString()
                        } else {
                            null
                        }
                    } ?: ""
                // A filter's options open on their own page, titled with the
                // filter's label; the chosen key and its multi-select flag go to the view model.
                // The date filter opens a date picker at the date picked before (today if none);
                // upcoming lists allow no past date, the others nothing from today on.
                holder.itemView.setOnClickListener {
                    if (option.key == "date") {
                        // This calendar gives both the fallback start date and the base for the
                        // picker's date limit.
                        val calendar = Calendar.getInstance()
                        // Each picker field starts from its stored value and falls back to today's
                        // year, month or day on its own, so a partly set date mixes stored and
                        // current values.
                        val picker = DatePickerDialog(requireActivity(), R.style.datePicker, TradingPostDateSetListener(this@TradingPostRefineFragment),
                            if (viewModel.selectedYear != -1) viewModel.selectedYear else calendar.get(Calendar.YEAR),
                            if (viewModel.selectedMonth == -1) calendar.get(Calendar.MONTH) else viewModel.selectedMonth,
                            if (viewModel.selectedDay == -1) calendar.get(Calendar.DAY_OF_MONTH) else viewModel.selectedDay)
                        if (viewModel.isUpcoming) {
                            picker.datePicker.minDate = calendar.timeInMillis
                        } else {
                            // For example, if the picker is opened on the 10th, the latest
                            // selectable day becomes the 9th at the current time of day.
                            calendar.add(Calendar.DAY_OF_MONTH, -1)
                            picker.datePicker.maxDate = calendar.timeInMillis
                        }
                        picker.show()
                    } else {
                        // Both values are written to the shared view model before navigating, so
                        // the next destination finds them there rather than in the arguments,
                        // which carry only the title.
                        viewModel.selectedKey = option.key
                        viewModel.isMultipleSelect = option.isMultipleSelect
                        findNavController().navigate(R.id.options_detail, Bundle().apply { putString("title", option.label) })
                    }
                }
            }
        }
    }
}
