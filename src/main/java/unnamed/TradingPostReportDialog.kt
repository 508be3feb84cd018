/*
 * Bottom sheet with two report actions for a product, each of which opens a chooser for a report
 * email. onCreateView inflates the layout and binds it by hand. onViewCreated then reads the
 * product details from the arguments and wires both buttons to sendEmail, each with its own
 * subject. sendEmail builds the mail intent in lifecycleScope and pins one copy to each matching
 * app, skipping packages whose name contains "paypal". It then starts the chooser on the main
 * thread, so it needs onViewCreated to have filled the lateinit fields first.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zensatix.editorial.R
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.os.Build

class TradingPostReportDialog : BottomSheetDialogFragment() {
  private lateinit var binding: TradingPostReportLayoutBinding
  private lateinit var productUrl: String
  private lateinit var selectedRegionKey: String
  private lateinit var productTitle: String
  private lateinit var productReleaseDate: String

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Both text views are required. missingId tracks the lookup under way, so when one is absent
    // the exception names that view's resource.
    val view = inflater.inflate(R.layout.tradingpost_report_layout, container, false)
    val layout = view as LinearLayout
    var missingId = R.id.reportIncorrectInfo
    val reportIncorrectInfo = ViewBindings.findChildViewById<TextView>(view, R.id.reportIncorrectInfo)
    if (reportIncorrectInfo != null) {
      missingId = R.id.submitAdditionalInfo
      val submitAdditionalInfo = ViewBindings.findChildViewById<TextView>(view, R.id.submitAdditionalInfo)
      if (submitAdditionalInfo != null) {
        binding = TradingPostReportLayoutBinding(layout, layout, reportIncorrectInfo, submitAdditionalInfo)
        return layout
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // requireArguments throws if no bundle was set; missing keys fall back to empty strings,
    // except the release date, which becomes N/A.
    productUrl = requireArguments().getString("arg_product_url") ?: ""
    selectedRegionKey = requireArguments().getString("arg_selected_region_key") ?: ""
    productTitle = requireArguments().getString("arg_product_title") ?: ""
    productReleaseDate = requireArguments().getString("arg_product_release_date") ?: "N/A"

    binding.reportIncorrectInfo.setOnClickListener { sendEmail(getString(R.string.drop_report_subject_incorrect_details)) }

    binding.submitAdditionalInfo.setOnClickListener { sendEmail(getString(R.string.drop_report_subject_additional_details)) }
  }

  fun sendEmail(emailTitle: String): Unit {
    val osVersion = String.format("%s %s", Build.VERSION.RELEASE, Build.VERSION.SECURITY_PATCH)
    lifecycleScope.launch {
      val emailIntent = AppUtil.createReportMailIntent(
        getString(R.string.app_report_bug_email),
        emailTitle,
        requireContext(),
        selectedRegionKey,
        productName = productTitle,
        productReleaseDate = productReleaseDate,
        productLink = productUrl,
      )

      // Null when the fragment has no activity; flag 0 asks for all matching activities with no
      // filtering.
      val resInfo = activity?.packageManager?.queryIntentActivities(emailIntent, 0)
      val apps = Observable.fromIterable<ResolveInfo>(resInfo)
        .filter { !it.activityInfo.packageName.contains("paypal") }.toList().blockingGet()

      val intents = mutableListOf<Intent>()

      for (info in apps) {
        // Each copy is pinned to one app by component and package, so it opens that app directly.
        val intent = emailIntent.clone() as Intent
        intent.component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
        intent.setPackage(info.activityInfo.packageName)
        intents.add(intent)
      }

      withContext(Dispatchers.Main) {
        // The chooser wraps the first pinned copy. The other pinned copies go in EXTRA_INITIAL_INTENTS,
        // which the chooser shows ahead of its own matches.
        val chooser = Intent.createChooser(intents.removeFirstOrNull() ?: emailIntent, emailTitle)
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
        startActivity(chooser)
      }
    }
  }

  companion object {
    const val defaultValue = 0
  }
}
