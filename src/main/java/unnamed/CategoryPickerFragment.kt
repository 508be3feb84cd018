/*
 * Shows a bottom dialog of topic buttons built from the shared view model's category list, lets
 * the user toggle them, and sends the whole selection as one subscription request when Done is
 * tapped. onCreateView binds the required views by hand and must run before onViewCreated, which
 * fills the topic container and wires the click handlers through that binding. The view model is
 * scoped to the activity, so its items and refreshing state are shared with anything else using
 * that activity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.quarelix.android.common.recommendation.requests.models.CategorySubscription
import com.quarelix.android.common.recommendation.requests.models.SubscribeRequest
import kotlinx.coroutines.launch
import com.google.android.flexbox.FlexboxLayout
import com.tallatia.editorial.pages.settings.YourfeedViewModel
import com.zensatix.editorial.R

class CategoryPickerFragment : BaseFragment4() {

    private val viewModel: YourfeedViewModel by viewModels({ requireActivity() })
    /**
     * Set only in onCreateView; any access before that succeeds throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AddTopicBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.add_topic_bottom_dialog, container, false)
        // The cast throws ClassCastException if the layout's root is not a LinearLayout; this same
        // root fills both root slots of the binding.
        val root = view as LinearLayout

        // Tracks the view id to report if a required child is missing
        var id = R.id.btn_cancel_addtopic
        val btnCancel = ViewBindings.findChildViewById<TextView>(view, R.id.btn_cancel_addtopic)
        if (btnCancel != null) {
            // id advances only after the previous lookup succeeded, so the thrown message names
            // the first missing view, e.g. a layout lacking btn_done_addtopic reports that id.
            id = R.id.btn_done_addtopic
            val btnDone = ViewBindings.findChildViewById<TextView>(view, R.id.btn_done_addtopic)
            if (btnDone != null) {
                id = R.id.topic_container
                val topicContainer =
                    ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.topic_container)
                if (topicContainer != null) {
                    binding = AddTopicBinding(root, root, btnCancel, btnDone, topicContainer)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout-change listener is attached only when the device is not a tablet.
        if (!AppUtil.isTablet(requireActivity()))
            view.addOnLayoutChangeListener(ViewLayoutChangeListener(view))

        val categories = viewModel.items
        categories.forEach { category ->
            val topic =
                layoutInflater.inflate(R.layout.yourfeed_topic, null)
            topic.findViewById<Button>(R.id.btn_topic).apply {
                text = category.displayName

                // A subscribed category starts selected and also selects Done, so Done begins on
                // whenever any category is already subscribed; a null isSubscribed counts as not
                // subscribed.
                if (category.isSubscribed == true) {
                    isSelected = true
                    binding.btnDone.isSelected = true
                }

                // The tapped topic toggles; Done is selected while any topic is selected.
                setOnClickListener { tapped ->
                    tapped.isSelected = !tapped.isSelected
                    // Rescanning every child on each tap means deselecting the last selected topic
                    // turns Done off again.
                    binding.btnDone.isSelected = (0 until binding.topicContainer.childCount).any {
                        binding.topicContainer.getChildAt(it).findViewById<Button>(R.id.btn_topic).isSelected
                    }
                }
            }

            binding.topicContainer.addView(topic)
        }

        // Each topic's choice is sent as the feed's subscription, and the picker closes
        binding.btnDone.setOnClickListener {
            val request = SubscribeRequest()
            // Child i of the container is paired with categories[i], which holds because topics
            // were added in list order. Every category is sent, e.g. three categories with only
            // the second selected give three entries with subscribed false, true, false.
            request.subscribedCategories = categories.indices.map { i ->
                CategorySubscription().apply {
                    categoryId = categories[i].categoryId
                    subscribed = binding.topicContainer.getChildAt(i).findViewById<Button>(R.id.btn_topic).isSelected
                }
            }
            // The coroutine runs in the view model's scope, which belongs to the activity, so
            // dismissing the dialog on the next line does not cancel the request.
            viewModel.viewModelScope.launch { subscribeCategoryCoroutine(viewModel, request) }
            dismiss()
        }

        // A tap that reaches the root view closes the picker without sending any request.
        binding.root.setOnClickListener { dismiss() }

        // LiveData delivers its current value on observe, so the error toast shows each time
        // refreshing is false, including right after the view is created if it already holds
        // false.
        viewModel.refreshing.observe(viewLifecycleOwner) { refreshing ->
            if (!refreshing)
                Toast.makeText(
                    requireContext(),
                    this@CategoryPickerFragment.getString(R.string.yourfeed_sub_error),
                    Toast.LENGTH_SHORT
                ).show()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
