/*
 * Shows one drop product fetched by the URL passed in the arguments. onCreateView enqueues the
 * request once, and productCallback stores the product and its news link and sets the
 * related-items flag on the binding, or shows an error dialog. The product field is shared by the
 * share menu item, share tracking and the calendar flow. That flow runs in order: a granted
 * permission result calls refreshCalendarEvents, which collects matching event titles, builds a
 * start time from the release date and opens the calendar insert screen. Its result returns to
 * onActivityResult, which scans the calendar again.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.zensatix.editorial.R
import com.zensatix.sdk.Util.Connectivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DropProductPageFragment : BaseFragment() {

  /**
   * Cached so that the layout is inflated, and the product request enqueued, only on the first
   * onCreateView of this fragment instance.
   */
  private var rootView: View? = null
  private var product: DropProduct? = null
  private var regionOption: RegionOption? = null
  private var requestManager: RequestManager? = null
  private lateinit var dropClient: DropClient
  private lateinit var binding: DropProductPageFragmentBinding
  private var isWifiConnected = false
  /**
   * Width in pixels, read once in onAttach; onConfigurationChanged reuses it even after rotation.
   */
  private var screenWidth = 0
  private var isTablet = false
  /**
   * Request code matched in onRequestPermissionsResult, where only the first grant result is
   * checked.
   */
  private val permissionRequestCode = 1
  /**
   * Added to the event start in insertCalendarEvent to give its end: 30 × 60 × 1000 = 1,800,000
   * ms.
   */
  private val reminderDurationMillis = 30 * 60 * 1000 // 30 min
  /**
   * Titles of calendar events equal to the product title, ignoring case, gathered before the
   * insert screen opens.
   */
  private val existingEventTitles = ArrayList<String>()
  /**
   * The same match, gathered again when the insert screen returns under request code 11001.
   */
  private val matchingEventTitles = ArrayList<String>()
  /**
   * Link from the product's in-the-news entry, or empty when getUrl returns null.
   */
  private var articleUrl: String = ""

  companion object {
    private const val ARG_LAST_POSITION = "arg_gallery_last_position"
    private const val REQUEST_CODE_IMAGE_GALLERY_PAGER = 6
    private const val IMAGE_GALLERY_PAGER_RESULT_CODE = 10010
    private const val ARG_ARTICLE_REGION = "arg_article_regoion"
    const val ARG_ARTICLE_URL = "arg_article_url"
  }

  /**
   * Receives the request enqueued in onCreateView. A network failure and an unsuccessful or empty
   * response both end in the error dialog; a successful body without a product leaves the state
   * unchanged.
   */
  private val productCallback = object : Callback<DropProductResponse?> {
    override fun onFailure(
      call: Call<DropProductResponse?>,
      t: Throwable
    ) {
      showErrorDialog()
    }

    override fun onResponse(
      call: Call<DropProductResponse?>,
      response: Response<DropProductResponse?>
    ) {
      // Nothing is updated once the fragment has left its activity.
      activity ?: return

      if (response.isSuccessful && response.body() != null) {
        response.body()?.product?.let { product ->
          this@DropProductPageFragment.product = product
          articleUrl = product.links.inTheNews.getUrl() ?: ""
          // Related items are shown only for a non-empty list; null and empty both hide them.
          if (product.relatedContent.items.isNullOrEmpty()) {
            binding.relatedItemsVisible = false
          } else {
            binding.relatedItemsVisible = true
          }
        }
      } else {
        // Unsuccessful HTTP responses are reported under this tag before the dialog is shown.
        ApiErrorReporter.reportApiError(
          response = response,
          tag = "getDropsProductDetailByLink"
        )
        showErrorDialog()
      }
    }
  }

  /**
   * Reads connectivity, the tablet flag and the screen width once. dropClient is created here so
   * that it exists before onCreateView enqueues the request.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    isWifiConnected = Connectivity.isConnectedWifi(context)
    isTablet = AppUtils.isTablet(context)
    screenWidth = context.resources.displayMetrics.widthPixels
    requestManager = Glide.with(context)
    regionOption = RegionOption.withKey(userConfigHelper.contentRegion)
    // the arguments are required to carry a region option
    requireArguments().getSerializable(ARG_ARTICLE_REGION) as RegionOption
    dropClient = DropClient()
  }

  override fun onCreateOptionsMenu(
    menu: Menu,
    inflater: MenuInflater
  ) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.article_page_menu, menu)
    menu.clear()

    // The share item has id 0, which onOptionsItemSelected matches; it is added only when a
    // product has already loaded.
    activity?.let { ctx ->
      if (product != null) {
        menu.add(0, 0, 0, "Share")
          ?.apply {
            icon = ContextCompat.getDrawable(ctx, R.drawable.ic_share)
          }
          ?.apply { setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS) }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    activity?.title = "Drop"
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.drop_product_page_fragment, container, false)

      val args = arguments
      if (args != null && args.getString(ARG_ARTICLE_URL) != null) {
        val url = args.getString(ARG_ARTICLE_URL)
        // Runs only when the URL argument is present; otherwise no product is loaded and the share
        // item never appears.
        dropClient.apiInterface.getDropsProductDetailByLink(
          url ?: ""
        ).enqueue(productCallback)
      }
    }
    return rootView
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // binding is lateinit and assigned here, so code that uses it depends on this having run.
    binding = DropProductPageFragmentBinding.bind(view)
    activity?.let { ctx ->
      val orientation = ctx.resources.configuration.orientation
      if (isTablet) {
        binding.setupTablet(screenWidth, orientation)
      }
    }

    // Enables onCreateOptionsMenu for this fragment.
    setHasOptionsMenu(true)
    binding.lifecycleOwner = viewLifecycleOwner
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    // 11001 is the request code that insertCalendarEvent uses for the calendar insert screen.
    if (requestCode == 11001) {
      matchingEventTitles.clear()
      // The title is the first column, index 0, which the loop below reads.
      val projection = arrayOf(
        CalendarContract.Events.TITLE,
        CalendarContract.Events.DTSTART,
        CalendarContract.Events.DTEND,
        CalendarContract.Events.EVENT_TIMEZONE
      )

      val cursor = activity?.let {
        ContentResolverHelper.query(
          it.contentResolver,
          CalendarContract.Events.CONTENT_URI,
          projection,
          null,
          null,
          null,
          null
        )
      }

      if (cursor != null) {
        while (cursor.moveToNext()) {
          // Collects titles equal to the product title, ignoring case; with no product nothing is
          // added.
          product?.let { p ->
            if (p.title != null && cursor.getString(0) != null &&
              cursor.getString(0).equals(p.title, ignoreCase = true)
            ) {
              matchingEventTitles.add(cursor.getString(0))
            }
          }
        }
        cursor.close()
      }

      if (getActivity() != null && product != null) {
        matchingEventTitles.size
        existingEventTitles.size
      }
    } else if (requestCode == REQUEST_CODE_IMAGE_GALLERY_PAGER) {
      // Only the pager's own result code triggers a scroll. A missing position extra scrolls to 0,
      // and a null intent skips the scroll.
      if (resultCode == IMAGE_GALLERY_PAGER_RESULT_CODE) {
        val lastPosition = data?.getIntExtra(ARG_LAST_POSITION, 0)
        if (lastPosition != null) {
          binding.recyclerView.scrollToPosition(lastPosition)
        }
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Id 0 is the share item. The event is consumed even when no product is loaded, and only
    // tracking runs here.
    if (item.itemId == 0) {
      if (product != null && getActivity() != null) {
        binding.trackShareEvent(product!!.name)
      }
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Reapplies the tablet layout using the width captured at attach and the new orientation.
    if (isTablet) {
      binding.setupTablet(screenWidth, newConfig.orientation)
    }
  }

  /**
   * Collects the calendar events titled like the product and opens the calendar
   * insert screen for the drop date.
   */
  private fun refreshCalendarEvents() {
    // Asks for 09:00 local time on the release day; a null calendar skips the insert below.
    val calendar = parseDropDate(
      dateStr = product?.releaseInfo?.date,
      earlyMorning = true
    )
    existingEventTitles.clear()

    val cursor = ContentResolverHelper.query(
      requireActivity().contentResolver,
      /* uri = */ CalendarContract.Events.CONTENT_URI,
      /* projection = */ arrayOf("title", "dtstart", "dtend", "eventTimezone"),
      /* selection = */ null,
      /* selectionArgs = */ null,
      /* sortOrder = */ null,
      /* cancellationSignal = */ null
    )

    if (cursor != null) {
      while (cursor.moveToNext()) {
        product?.let { p ->
          if (p.title.isNotEmpty() &&
            cursor.getString(0) != null &&
            cursor.getString(0).equals(p.title, ignoreCase = true)) {
            existingEventTitles.add(cursor.getString(0))
          }
        }
      }
    }

    // Any exception from building or launching the insert intent is swallowed, so the cursor is
    // still closed below.
    if (calendar != null) {
      try {
        insertCalendarEvent(calendar)
      } catch (ignored: java.lang.Exception) {
      }
    }

    cursor?.close()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String?>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    // Only permissionRequestCode is handled, and only when its first result is granted.
    when (requestCode) {
      permissionRequestCode -> {
        if (grantResults.isNotEmpty() &&
          grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          refreshCalendarEvents()
        }
      }
    }
  }

  /**
   * Parses the date with its own offset and keeps only year, month and day in that offset. It then
   * reparses them at 09:00 (earlyMorning) or 00:00 in the device time zone. For example, month 3
   * and day 7 give "<year>-03-7T09:00:00": the month is zero-padded but the day is not, and
   * SimpleDateFormat still reads the single digit. Returns null on ParseException.
   */
  private fun parseDropDate(dateStr: String?, earlyMorning: Boolean): Calendar? {
    val dateTime = FormatPatternCache
      .forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
      .withOffsetParsed()
      .parseDateTime(dateStr)

    val preferredDateStr =
      if (earlyMorning)
        "${dateTime.year}-%02d-${dateTime.dayOfMonth}T09:00:00".format(dateTime.monthOfYear)
      else
        "${dateTime.year}-%02d-${dateTime.dayOfMonth}T00:00:00".format(dateTime.monthOfYear)

    val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    f.timeZone = TimeZone.getDefault()
    val calendar = Calendar.getInstance(TimeZone.getDefault())
    try {
      val returnDate = f.parse(preferredDateStr)
      calendar.time = returnDate
      return calendar
    } catch (e: ParseException) {
    }
    return null
  }

  private fun insertCalendarEvent(calendar: Calendar) {
    // The description is the product's self link, its description and a fixed footer, separated by
    // blank lines; the product must be non-null.
    val description =
      String.format("%s\n\n%s\n\n\n%s", product!!.links.self.getUrl(), product!!.description, "Event created from Streetline app")

    val intent = Intent(Intent.ACTION_INSERT)
      .setData(CalendarContract.Events.CONTENT_URI)
      .putExtra(
        CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.timeInMillis
      )
      .putExtra(
        CalendarContract.EXTRA_EVENT_END_TIME,
        calendar.timeInMillis + reminderDurationMillis
      ) // 30 min
      .putExtra(CalendarContract.Events.TITLE, product!!.title)
      .putExtra(CalendarContract.Events.DESCRIPTION, description)
      .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
    // The result comes back to onActivityResult under 11001.
    startActivityForResult(intent, 11001)
  }

  /**
   * Shown only while the fragment has a context. The dialog has an empty title, and its positive
   * button calls X on the fragment manager.
   */
  private fun showErrorDialog() {
    val context: Context? = context
    if (context != null) {
      val builder = CustomDialogBuilder(context)
      builder.setOnPositiveListener {
        val fragmentManager = fragmentManager
        fragmentManager?.X()
      }
      builder.showDialog("", context.getString(R.string.experience_unknown_issue))
    }
  }

  /**
   * Send email.
   */
  private fun sendEmail(emailTitle: String) {
    // Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle; the chooser is
    // started on the main dispatcher.
    lifecycleScope.launch {
      val mailIntent = AppUtils.sendEmail(
        getString(R.string.app_report_bug_email),
        requireContext(),
        binding.root,
        emailTitle
      )
      withContext(Dispatchers.Main) {
        startActivity(Intent.createChooser(mailIntent, getString(R.string.drop_addition_info)))
      }
    }
  }
}
