/*
 * Shows one product drop page. onAttach reads helpers, region and device traits from the context
 * and arguments. onCreateView inflates the layout once and requests the product by its article
 * link. The response callback fills the cached view with the product's details, builds the image
 * gallery, logs a view event and rebuilds the options menu so Share appears. The loaded
 * dropProduct is the state that sharing, reporting, the gallery and the calendar path read. The
 * add-to-calendar path counts matching calendar events before opening the insert screen and again
 * when it returns, and the difference picks the tracking call.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.CalendarContract
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContentResolverCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.common.trim100
import com.quarelix.android.common.views.ArticleGalleryViewPager
import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment
import com.quarelix.android.zensatix.drop.DropClient
import com.quarelix.android.zensatix.drop.responses.models.DropProduct
import com.quarelix.android.zensatix.drop.responses.models.DropProductResponse
import com.quarelix.android.zensatix.drop.responses.models.DropWhereToBuy
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.crashlytics.android.Crashlytics
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.sdk.Util.Connectivity
import com.zensatix.sdk.api.model.hbeditorial.Link
import com.zensatix.sdk.api.model.hbeditorial.Medium
import com.zensatix.sdk.api.model.hbeditorial.MediumDetail
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.format.DateTimeFormat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Created through getInstance. The arguments must hold a RegionOption under "arg_article_regoion",
 * because onAttach reads it with !! and a cast. They also need an "arg_article_url" string,
 * without which no request is made.
 */
class DropProductPageFragment : Fragment() {

    /**
     * Request code passed to requestPermissions in the add-to-calendar click and matched again in
     * onRequestPermissionsResult.
     */
    private val REQUEST_CALENDAR_PERMISSIONS = 1

    /**
     * Both flags are set once in onAttach. They choose the tablet layout, the report UI and the
     * gallery image size, and a later network change does not update isOnWifi.
     */
    var isTablet = false
    internal var isOnWifi = false
    /**
     * 30 × 60 × 1000 ms, the length given to the calendar event: a 09:00 start ends at 09:30.
     */
    private val MINUTES_IN_MILLSEC_30 = 1800000

    lateinit var gaHelper: GAHelper
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var glideRequestManager: RequestManager
    lateinit var dropClient: DropClient
    /**
     * Pixel width read in onAttach; together with isOnWifi it selects the image size in
     * getImageUrlByScreenSize.
     */
    internal var screenWidth: Int = 0
    /**
     * Filled from the product's in-the-news link when the response arrives; the In the News button
     * passes it on as ARG_URL at click time.
     */
    internal var inTheNewsUrl: String = ""

    /**
     * Null until a successful response is applied. The Share item, the gallery adapter, the
     * calendar intent and the report email all need it set.
     */
    internal var dropProduct: DropProduct? = null
    /**
     * Titles of calendar events matching the product title, collected by addToCalendar just before
     * the insert screen opens.
     */
    private val existingEventList = ArrayList<String>()
    /**
     * Same match, taken by getCalendarStatusAfter after the insert screen returns; isCalEventAdded
     * compares the two sizes.
     */
    private val afterAddToCalendarList = ArrayList<String>()

    lateinit var languageResolvedFromBlogId: RegionOption
    lateinit var selectedRegion: RegionOption

    /**
     * Cached root view. When the view is created again, onCreateView reuses it, so the request and
     * the filling of views run once per fragment instance.
     */
    internal var dropProductPageView: View? = null

    var articleUrl: String? = ""

    /**
     * True when the where-to-buy data is missing, when any of its four lists is null, or when all
     * four lists are empty. Example: empty raffle, physical and marketplace lists with one online
     * store give false, so the button stays.
     */
    private fun isStoresEmpty(whereToBuy: DropWhereToBuy?): Boolean {
        return whereToBuy == null || whereToBuy.raffleList == null || whereToBuy.physicalStoreList == null
                || whereToBuy.onlineStoreList == null || whereToBuy.marketplaceList == null
                || (whereToBuy.marketplaceList.isEmpty() && whereToBuy.raffleList.isEmpty()
                && whereToBuy.onlineStoreList.isEmpty() && whereToBuy.physicalStoreList.isEmpty())
    }

    // More matching events after the calendar screen means the user saved the event
    protected fun isCalEventAdded(): Boolean {
        // Example: 2 matching events before and 3 after gives true; 2 and 2 gives false.
        return afterAddToCalendarList.size > existingEventList.size
    }

    /**
     * Runs before onCreateView, so the lateinit fields used by the request callback and the click
     * handlers are set before the request starts.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        gaHelper = (context.applicationContext as LifeCycleApp).gaHelper
        isOnWifi = Connectivity.isConnectedWifi(context)
        isTablet = HBUtil.isTablet(context)
        screenWidth = context.resources.displayMetrics.widthPixels
        glideRequestManager = Glide.with(context)
        // Content region from the user config; its key goes into the report email body.
        selectedRegion = RegionOption.withKey(
            UserConfigHelper.with(context).contentRegion
        )

        // Throws if the arguments are missing, or if the value is absent or not a RegionOption.
        this.languageResolvedFromBlogId = arguments!!.getSerializable("arg_article_regoion") as RegionOption

        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // A new client is built on each attach.
        dropClient = DropClient()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first call inflates and requests. Later calls return the same view with
        // whatever it already shows.
        if (dropProductPageView == null) {
            dropProductPageView = inflater.inflate(R.layout.drop_product_page_fragment, container, false)
            val bundle = arguments
            // Without a URL the view is returned unfilled, and the loading layout stays visible
            // because only the response handler hides it.
            if (bundle == null || bundle.getString("arg_article_url") == null) {
                return dropProductPageView
            }
            articleUrl = bundle.getString("arg_article_url")
            // Asynchronous; the result comes back to dropProductResponseCallback. An empty string
            // is sent when articleUrl is null.
            dropClient.getDropsProductDetailByLink(articleUrl?:"", dropProductResponseCallback)
        }
        return dropProductPageView
    }

    /**
     * A property, so it is built with the fragment and already exists when onCreateView passes it
     * to the client.
     */
    private val dropProductResponseCallback = object : Callback<DropProductResponse> {
        override fun onResponse(call: Call<DropProductResponse>, response: Response<DropProductResponse>) {
            // If the fragment has no activity when the response arrives, it is dropped. An
            // unsuccessful or empty response, or a body without a product, shows the error dialog.
            activity?.run {
                if (response.isSuccessful == false || response.body() == null || response.body()?.product == null) {
                    showAlertDialog()
                    return
                }
                response.body()?.let {
                    it.product?.let {
                        // Stored before any view is filled, because setupGallery, the pager
                        // adapter and the menu rebuild read the field rather than the local value.
                        dropProduct = it
                        dropProduct?.let {
                            val bundle = Bundle()
                            // Each analytics value passes through trim100 before it goes into the
                            // bundle.
                            bundle.putString("post_id", it.productId.toString().trim100())
                            bundle.putString("blog_id", it.blogId.toString().trim100())
                            // Language is looked up by blog id in AppConfig.languageMap; a missing
                            // entry is passed to trim100 as it is.
                            bundle.putString("language", AppConfig.languageMap[it.blogId].trim100())

                            bundle.putString("title", it.title.trim100())
                            bundle.putString("link", it.links.self.url.trim100())
                            // The three source values are read here, before
                            // FirebaseAnalyticsBundle.reset() below; swapping that order would log
                            // whatever reset leaves.
                            bundle.putString("source_1", FirebaseAnalyticsBundle.source1.trim100())
                            bundle.putString("source_2", FirebaseAnalyticsBundle.source2.trim100())
                            bundle.putString("source_3", FirebaseAnalyticsBundle.source3.trim100())
                            bundle.putString("tags", "")
                            // Category names and links are each joined with commas in list order
                            // by groupByName and groupByLink.
                            bundle.putString("category", groupByName(it.links.categories).trim100())
                            bundle.putString("category_link", groupByLink(it.links.categories).trim100())
                            // add post_type
                            bundle.putString("post_type", it.postType.trim100())

                            // log bundle
                            for (key in bundle.keySet()) {
                                // Debug log of every key with its position in the key set.
                                val value = bundle.get(key)
                                Log.d(TAG, bundle.keySet().indexOf(key).toString() + ". key= " + key + "; value= " + value)
                            }
                            firebaseAnalytics.logEvent("view_post", bundle)
                            // Reset only after logEvent, so this view is logged with the sources
                            // that were set before it.
                            FirebaseAnalyticsBundle.reset()

                            gaHelper.dropProductWebPageView(it)
                            inTheNewsUrl = it.links.inTheNewsLink.url

                            // The gallery is built only for at least one attachment, which keeps
                            // the adapter count above zero for setupSliderNavigation.
                            val attachments = it.embedPayload.attachments
                            if (attachments != null && attachments.isNotEmpty()) {
                                setupGallery()
                            }
                            dropProductPageView?.findViewById<TextView>(R.id.productTitle)?.let {
                                it.text = dropProduct!!.title
                            }
                            if (!AppConfig.isZensaTix) {
                                ResourcesCompat.getFont(this, R.font.hypebae_josefinsans_semibold)
                                    .run { dropProductPageView?.findViewById<TextView>(R.id.productTitle)?.typeface = this}
                            }

                            // A release date string drives both the formatted date text and the
                            // calendar button. Without one, the expected-release text is shown and
                            // the calendar button is hidden.
                            it.releaseDateObject?.date?.let {
                                dropProductPageView?.findViewById<TextView>(R.id.productReleaseDate)?.let {
                                    it.text = getFormattedTime(dropProduct?.releaseDateObject?.date)
                                }
                                setupAddToCalButton()
                            } ?: run {
                                dropProductPageView?.findViewById<TextView>(R.id.productReleaseDate)?.let {
                                    it.text = dropProduct?.expectedReleaseDate
                                }
                                dropProductPageView?.findViewById<ImageButton>(R.id.addToCalButton)?.let {
                                    it.visibility = View.GONE
                                }
                            }

                            // The country is shown wrapped in parentheses, e.g. "(US)"; without a
                            // country the view is hidden.
                            if (dropProduct?.releaseDateObject?.country == null) {
                                dropProductPageView?.findViewById<TextView>(R.id.productReleaseCountry)?.let {
                                    it.visibility = View.GONE
                                }
                            } else {
                                dropProductPageView?.findViewById<TextView>(R.id.productReleaseCountry)?.let { view ->
                                    view.text = String.format("(%s)", it.releaseDateObject.country)
                                }
                            }

                            // Without price data the currency view reads "N/A" and the price view
                            // keeps its layout text.
                            if (it.priceObject == null) {
                                dropProductPageView?.findViewById<TextView>(R.id.productPriceCurrency)?.let {
                                    it.text = "N/A"
                                }
                            } else {
                                dropProductPageView?.findViewById<TextView>(R.id.productPriceCurrency)?.let {
                                    it.text = dropProduct?.priceObject?.productCurrency
                                }
                                dropProductPageView?.findViewById<TextView>(R.id.productPrice)?.let {
                                    // The stored price is divided by 100 before it is shown.
                                    it.text = (dropProduct!!.priceObject.productPrice / 100).toString()
                                }
                            }

                            dropProductPageView?.findViewById<TextView>(R.id.productColor)?.let { view ->
                                view.text = if (TextUtils.isEmpty(it.color)) "N/A" else it.color
                            }

                            // A null or empty description shows "N/A". Otherwise characters at or
                            // below the space character are trimmed from both ends.
                            dropProductPageView?.findViewById<TextView>(R.id.productDesc)?.let { view ->
                                view.text = if (TextUtils.isEmpty(it.description)) "N/A" else it.description?.trim { c -> c <= ' ' }
                            }

                            // With no stores the button is hidden and the scroll root's padding is
                            // removed.
                            if (isStoresEmpty(dropProduct!!.dropWhereToBuy)) {
                                dropProductPageView?.findViewById<TextView>(R.id.whereToBuyButton)?.let {
                                    it.visibility = View.GONE
                                }
                                dropProductPageView?.findViewById<LinearLayout>(R.id.scrollviewRootLayout)?.setPadding(0, 0, 0, 0)
                            } else {
                                // Passes the loaded product, which the button's click handler
                                // captures.
                                setWhereToBuyButton(it)
                            }

                            // The listener reads inTheNewsUrl, assigned above, at click time.
                            setInTheNewsButton()

                            if (TextUtils.isEmpty(it.credit)) {
                                dropProductPageView?.findViewById<LinearLayout>(R.id.creditLayout)?.let {
                                    it.visibility = View.GONE
                                }
                            } else {
                                dropProductPageView?.findViewById<TextView>(R.id.productImageCredit)?.let {
                                    it.text = dropProduct?.credit
                                }
                            }

                            if (it.links.sourceLink != null) { setProductSource(it.links.sourceLink!!) }
                            else { dropProductPageView?.findViewById<LinearLayout>(R.id.sourceLayout)?.let { it.visibility = View.GONE } }

                            // The loading layout is hidden only here, after every view has been
                            // filled.
                            dropProductPageView?.findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.let {
                                it.visibility = View.GONE
                            }
                            // Called on the activity. It rebuilds the menu, so onCreateOptionsMenu
                            // now sees dropProduct and adds Share.
                            invalidateOptionsMenu()
                        }
                    }
                }
            }
        }

        override fun onFailure(call: Call<DropProductResponse>, t: Throwable) {
            // A network or conversion failure also ends in the error dialog, whose positive action
            // pops the back stack.
            showAlertDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.run {
            // Applies tablet sizing to the freshly inflated views, and only when the fragment has
            // an activity.
            setupWithOrientation(resources.configuration.orientation)
        }
        setHasOptionsMenu(true)
        // The report listener is attached here, before the product has loaded.
        setupReportProduct()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.article_page_menu, menu)
        // The clear removes everything just inflated from article_page_menu. The menu therefore
        // holds at most the Share item added below, and that item appears only once dropProduct is
        // set.
        menu.clear()
        activity?.let { activity ->
            dropProduct?.let {
                // SHARE_ITEM_ID is matched in onOptionsItemSelected.
                menu.add(0, SHARE_ITEM_ID, 0, "Share")?.apply {
                    setIcon(ContextCompat.getDrawable(activity, R.drawable.ic_share))
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }

            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            SHARE_ITEM_ID -> {
                dropProduct?.let {
                    gaHelper.trackDropInProductShare(it.links.self.url)
                    val bundle = Bundle()
                    bundle.run {
                        putString(ShareArticleBottomSheetDialogFragment.ARG_POST_TITLE, it.title)
                        putString(ShareArticleBottomSheetDialogFragment.ARG_POST_LINK, it.links.self.url)
                        // The release line is copied from the text views as shown: the date, a
                        // space, then the country text. In an English locale that gives e.g. "Mar
                        // 5, 2020 (US)".
                        putString(ShareArticleBottomSheetDialogFragment.ARG_PRODUCT_RELEASE_DATE,
                            StringBuilder().
                                append(dropProductPageView?.findViewById<TextView>(R.id.productReleaseDate)?.text)
                                .append(" ")
                                .append(dropProductPageView?.findViewById<TextView>(R.id.productReleaseCountry)?.text)
                                .toString()
                                )
                    }
                    val shareFragment = ShareArticleBottomSheetDialogFragment.getInstance(bundle)
                    activity?.run {
                        shareFragment.show(supportFragmentManager.beginTransaction(), "share")
                    }
                }
                // Share is reported as handled even when dropProduct is null and nothing is shown.
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the tablet width and padding for the new orientation.
        setupWithOrientation(newConfig.orientation)
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, not only the first.
        articleUrl?.run {
            gaHelper.dropsProductPageScreenView(this)
        }
        activity?.run {
            setTitle("Drop")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked. It belongs to READ_CALENDAR, the first entry of
        // the request made in setupAddToCalButton. A denial does nothing.
        if (requestCode == REQUEST_CALENDAR_PERMISSIONS && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addToCalendar()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ADD_TO_CALENDAR_REQUESTCODE) {
            // Counts matching events again so isCalEventAdded can compare them with the count
            // taken in addToCalendar. The insert screen's result code is not consulted.
            getCalendarStatusAfter()
            activity?.run {
                dropProduct?.run {
                    if (isCalEventAdded()) {
                        gaHelper.trackAddToCalDone(links.self.url)
                    } else {
                        gaHelper.trackAddToCalCancel(links.self.url)
                    }
                }
            }

        } else if (requestCode == 6 && resultCode == 10010) {
            // For request code 6 with result 10010, the pager moves to the position in
            // arg_gallery_last_position; a missing extra gives 0.
            val pos = data?.getIntExtra("arg_gallery_last_position", 0)
            if (pos != null) {
                dropProductPageView?.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager)?.let {
                    it.currentItem = pos
                }
            }
        }
    }


    private fun setupGallery() {
        dropProductPageView?.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager)?.let {
            // The adapter reads attachments from dropProduct, which the response handler sets
            // before calling this.
            it.adapter = ViewPagerAdapter()
        }
        // Shows or hides the arrows for the starting page; this requires the adapter set just
        // above.
        setupSliderNavigation(dropProductPageView?.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager)!!.currentItem)
        dropProductPageView?.findViewById<ArticleGalleryViewPager?>(R.id.articleGalleryViewPager)?.let {
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {
                    // Runs again on each page change, so the arrows and their click targets follow
                    // the new position.
                    setupSliderNavigation(position)
                }
            })
        }
    }

    /**
     * The URI is handed to [onImageWritten] once Glide delivers the bitmap and it is written to the
     * file; a failed write hands nothing. Every call uses a new timestamped file name.
     */
    fun getImageUri(imageUrl: String, onImageWritten: (Uri) -> Unit) {
        // Stays null if FileProvider throws, and in that case the Glide load below is never
        // started.
        var photoURI: Uri? = null
        context?.let {
            try {
                // A new name from the current time in millis, inside the app's own external
                // Pictures directory.
                val file: File = File(it.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image" + System.currentTimeMillis() + ".png")
                // FileProvider throws IllegalArgumentException when the file's directory is not
                // covered by the paths configured for this authority. That case shows a toast and
                // loads nothing.
                photoURI = FileProvider.getUriForFile(
                    it,
                    "com.zensatix.editorial.ZoomedImageActivity",
                    file
                )
                // Loads through Glide.with(context) rather than the fragment's
                // glideRequestManager.
                Glide.with(it).asBitmap().load(imageUrl).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            // PNG is lossless, so the quality argument of 100 has no effect on the
                            // output.
                            FileOutputStream(file).use { out ->
                                resource.compress(Bitmap.CompressFormat.PNG, 100, out)
                            }
                            // Runs only after use has closed the stream, so the file is complete
                            // when the URI is handed on.
                            photoURI?.let(onImageWritten)
                        } catch (e: IOException) {
                            Crashlytics.logException(e)
                        }
                    }
                })
            } catch (e: IllegalArgumentException) {
                Toast.makeText(it, this.resources.getString(R.string.fail_save_image), Toast.LENGTH_SHORT).show()
                Crashlytics.logException(e)
            }
        }
    }

    private fun setupSliderNavigation(position : Int) {
        // Requires an adapter already on the pager; the !! throws otherwise.
        val adapter = dropProductPageView?.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager)?.adapter!!

        // An arrow hides by sliding out by its own width toward its side while fading to 0. It
        // shows by sliding back to 0 at full opacity. With one image both arrows hide.
        if(adapter.count == 1) {
            dropProductPageView?.findViewById<ImageView>(R.id.leftNavButton)?.animate()?.translationX(-dropProductPageView?.findViewById<ImageView>(R.id.leftNavButton)!!.width.toFloat())?.alpha(0F)
            dropProductPageView?.findViewById<ImageView>(R.id.rightNavButton)?.animate()?.translationX(dropProductPageView?.findViewById<ImageView>(R.id.rightNavButton)!!.width.toFloat())?.alpha(0F)

        }
        else if(position==0) {
            // First page: left arrow hidden, right shown.
            dropProductPageView?.findViewById<ImageView>(R.id.leftNavButton)?.animate()?.translationX(-dropProductPageView?.findViewById<ImageView>(R.id.leftNavButton)!!.width.toFloat())?.alpha(0F)
            dropProductPageView?.findViewById<ImageView>(R.id.rightNavButton)?.animate()?.translationX(0F)?.alpha(1F)
        }
        else if (position == (dropProductPageView?.findViewById<ArticleGalleryViewPager?>(R.id.articleGalleryViewPager)?.adapter?.count!!-1)) { // Last image
            // Last page: right arrow hidden, left shown. Example: with 4 images, position 3 hides
            // the right arrow.
            dropProductPageView?.findViewById<ImageView>(R.id.rightNavButton)?.animate()?.translationX(dropProductPageView?.findViewById<ImageView>(R.id.rightNavButton)!!.width.toFloat())?.alpha(0F)
            dropProductPageView?.findViewById<ImageView>(R.id.leftNavButton)?.animate()?.translationX(0F)?.alpha(1F)
        }
        else {
            // Middle pages show both arrows.
            dropProductPageView?.findViewById<ImageView>(R.id.leftNavButton)?.animate()?.translationX(0F)?.alpha(1F)
            dropProductPageView?.findViewById<ImageView>(R.id.rightNavButton)?.animate()?.translationX(0F)?.alpha(1F)
        }

        // The listeners capture this call's position and are replaced on every call. Left moves to
        // position-1, e.g. from 2 to 1, and stays at 0.
        dropProductPageView?.findViewById<ImageView>(R.id.leftNavButton)?.setOnClickListener{
            dropProductPageView?.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager)!!.currentItem = if (position>0) position-1 else position
        }

        // Right moves to position+1 unless that reaches the count. With 4 images, position 3 stays
        // at 3.
        dropProductPageView?.findViewById<ImageView>(R.id.rightNavButton)?.setOnClickListener{
            dropProductPageView?.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager)!!.currentItem = if (position+1<dropProductPageView?.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager)?.adapter?.count!!) position+1 else position
        }
    }

    protected fun getCalendarStatusAfter() {
        // Cleared first so each call counts from zero.
        afterAddToCalendarList.clear()
        val uri = CalendarContract.Events.CONTENT_URI
        val FIELDS = arrayOf(CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.EVENT_TIMEZONE)
        // Queries all events with no selection and matches by title row by row below; column 0 is
        // TITLE, the first entry of FIELDS.
        val cursor = ContentResolverCompat.query(activity?.contentResolver, uri, FIELDS, null, null, null, null)
        cursor?.let { c ->
            while (c.moveToNext()) {
                dropProduct?.run {
                    title?.let {
                        // Case-insensitive equality with the product title, skipping null titles.
                        // Each match adds one entry, so duplicate events count separately.
                        if (c.getString(0) != null && (it.toString().equals(c.getString(0), ignoreCase = true))) {
                            afterAddToCalendarList.add(c.getString(0))
                        }
                    }
                }
            }
            c.close()
        }
    }

    protected fun setupWithOrientation(orientation: Int) {
        // Non-tablets keep the layout's own values.
        if (isTablet) {
            dropProductPageView?.findViewById<TextView>(R.id.productTitle)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.article_title_size_tablet))
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                dropProductPageView?.findViewById<LinearLayout>(R.id.contentLayout)?.let {
                    it.layoutParams?.let {
                        // Landscape: the content and the gallery get the fixed tablet width, and
                        // the content gets only bottom padding.
                        it.width = resources.getDimension(R.dimen.media_content_width_tablet).toInt()
                    }
                }
                dropProductPageView?.findViewById<LinearLayout>(R.id.contentLayout)?.setPadding(0, 0, 0, resources.getDimension(R.dimen.general_layout_margin).toInt())
                dropProductPageView?.findViewById<View>(R.id.imageGallery)?.layoutParams?.width = resources.getDimension(R.dimen.media_content_width_tablet).toInt()
            } else {
                dropProductPageView?.findViewById<LinearLayout>(R.id.contentLayout)?.let {
                    it.layoutParams?.let {
                        // Portrait: both take the full screen width, and the content gets side and
                        // bottom margins.
                        it.width = resources.displayMetrics.widthPixels
                    }
                }
                dropProductPageView?.findViewById<LinearLayout>(R.id.contentLayout)?.setPadding(resources.getDimension(R.dimen.general_layout_margin).toInt(), 0, resources.getDimension(R.dimen.general_layout_margin).toInt(), resources.getDimension(R.dimen.general_layout_margin).toInt())
                dropProductPageView?.findViewById<View>(R.id.imageGallery)?.layoutParams?.width = resources.displayMetrics.widthPixels
            }
        }
    }

    protected fun setupAddToCalButton() {
        // Midnight in the device time zone on the release day as written in the string. Example:
        // "2020-03-05T22:00:00-0500" gives 5 March 00:00 local, whatever the device zone.
        val cal = getOffsetCalendarByDeviceTimeZone(dropProduct?.releaseDateObject?.date, false)
        val currentCal = Calendar.getInstance(TimeZone.getDefault())
        // Today's date at 00:00, built as text. The day is not zero-padded, e.g.
        // "2020-03-5T00:00:00", and SimpleDateFormat still parses it.
        val currentDate = String.format("%s-%02d-%sT00:00:00", currentCal.get(Calendar.YEAR), (currentCal.get(Calendar.MONTH) + 1), currentCal.get(Calendar.DAY_OF_MONTH))
        val dateAfterParsed: Date?
        val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        mSimpleDateFormat.timeZone = TimeZone.getDefault()
        try {
            // The round trip through text drops today's time of day, leaving local midnight.
            dateAfterParsed = mSimpleDateFormat.parse(currentDate)
            currentCal.setTime(dateAfterParsed)
        } catch (e: ParseException) {
            // If parsing fails, currentCal keeps the current instant.
            Log.d(TAG, e.toString());
            e.printStackTrace()
        }
        // The button is hidden only when today's midnight is later than the release day's
        // midnight. Example: a release on 5 March is hidden from 6 March on and still shown on 5
        // March. A null cal leaves the button active.
        if (cal != null && currentCal.timeInMillis > cal.timeInMillis) {
            dropProductPageView?.findViewById<ImageButton>(R.id.addToCalButton)?.let {
                it.visibility = View.GONE
            }
        } else {
            dropProductPageView?.findViewById<ImageButton>(R.id.addToCalButton)?.let {
                it.setOnClickListener {
                    dropProduct?.run {
                        gaHelper.trackClickAddToCalButton(links.self.url)
                    }
                    val needsPermissions = arrayOf(
                        android.Manifest.permission.READ_CALENDAR,
                        android.Manifest.permission.WRITE_CALENDAR
                    )
                    activity?.run {
                        // Both permissions must be granted. If either is missing, both are
                        // requested and the flow continues in onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(
                                this,
                                android.Manifest.permission.READ_CALENDAR
                            ) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(
                                this,
                                android.Manifest.permission.WRITE_CALENDAR
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Called on the fragment, so the result returns to this fragment's
                            // onRequestPermissionsResult.
                            this@DropProductPageFragment.requestPermissions(needsPermissions, REQUEST_CALENDAR_PERMISSIONS)
                        } else {
                            addToCalendar()
                        }
                    }
                }
            }

        }
    }

    protected fun addToCalendar() {
        // 09:00 local on the release day, used as the event start.
        val cal = getOffsetCalendarByDeviceTimeZone(dropProduct?.releaseDateObject?.date)

        // This count, taken before the insert screen opens, is the baseline for isCalEventAdded.
        existingEventList.clear()
        val uri = CalendarContract.Events.CONTENT_URI
        val FIELDS = arrayOf(CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.EVENT_TIMEZONE)
        // requireActivity throws if the fragment is not attached.
        val cursor = ContentResolverCompat.query(requireActivity().contentResolver, uri, FIELDS, null, null, null, null)
        while (cursor.moveToNext()) {
            // Nothing is counted when the title is null or empty.
            if (dropProduct?.title != null && dropProduct?.title?.length != 0) {
                if ((dropProduct?.title.equals(cursor.getString(0), ignoreCase = true))) {
                    existingEventList.add(cursor.getString(0))
                }
            }
        }
        // A null cal from an unparsable date opens nothing, so no calendar result arrives.
        cal?.let {
            try {
                // Exceptions from starting the insert screen, such as no app handling it, are
                // logged and swallowed.
                startAddToCalendarIntent(it)
            } catch (e: Exception) {
                Crashlytics.logException(e);
                Log.e(TAG, "caught exception", e);
            }
        }
        // The cursor is closed after the intent has been started.
        cursor.close()
    }

    /**
     * Takes the year, month and day as written in dateString, ignoring its offset, and rebuilds
     * that date in the device zone. The time is 09:00 when toCalendar is true and 00:00 otherwise.
     * Returns null if the rebuilt text does not parse.
     */
    private fun getOffsetCalendarByDeviceTimeZone(dateString: String?, toCalendar: Boolean = true): Calendar? {
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed()
        // withOffsetParsed keeps the string's own offset, so the fields of dateTime match the
        // written date.
        val dateTime = formatter.parseDateTime(dateString)
        var calDate = ""
        if (toCalendar) {
            // Only the month goes through the %02d placeholder, filled on the next line; the day
            // is appended unpadded. Example: 2020, 3, 5 gives "2020-03-5T09:00:00".
            calDate = (dateTime.year.toString() + "-%02d-" + dateTime.dayOfMonth + "T09:00:00")
        } else {
            calDate = (dateTime.year.toString() + "-%02d-" + dateTime.dayOfMonth + "T00:00:00")
        }
        val datePutInCalString = String.format(calDate, dateTime.monthOfYear)
        val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        mSimpleDateFormat.timeZone = TimeZone.getDefault()
        val cal = Calendar.getInstance(TimeZone.getDefault())
        val dateAfterParsed: Date?
        try {
            dateAfterParsed = mSimpleDateFormat.parse(datePutInCalString)
            cal.setTime(dateAfterParsed)
        } catch (e: ParseException) {
            Crashlytics.logException(e)
            return null
        }
        return cal
    }

    /**
     * Shows the link name. A click tracks it, then opens its URL through HBUtil.openOtherUri.
     */
    private fun setProductSource(sourceLink: Link) {
        dropProductPageView?.findViewById<TextView>(R.id.productSource)?.let {
            it.text = sourceLink.name
        }
        dropProductPageView?.findViewById<TextView>(R.id.productSource)?.let {
            it.setOnClickListener {
                activity?.run {
                    dropProduct?.run {
                        gaHelper.trackClickSourceUrl(links.self.url)
                    }
                    HBUtil.openOtherUri(sourceLink.url, this)
                }
            }
        }
    }

    protected fun startAddToCalendarIntent(calendar: Calendar) {
        // The result returns to onActivityResult with ADD_TO_CALENDAR_REQUESTCODE. Begin and end
        // are in millis, 09:00 to 09:30. The description is the product link, the product
        // description, then a fixed trailer line. dropProduct must be set.
        startActivityForResult(Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.timeInMillis)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendar.timeInMillis + MINUTES_IN_MILLSEC_30)
            .putExtra(CalendarContract.Events.TITLE, dropProduct!!.title)
            .putExtra(CalendarContract.Events.DESCRIPTION,
                String.format("%s\n\n%s\n\n\n%s",
                    dropProduct!!.links.self.url,
                    dropProduct!!.description,
                    "Event created from Example app"))
            .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY), ADD_TO_CALENDAR_REQUESTCODE)
    }

    protected fun setupReportProduct() {
        dropProductPageView?.findViewById<TextView>(R.id.reportIncorrectInfo)?.let {
            it.setOnClickListener { v ->
                if (activity != null && isTablet) {
                    val drawingRect = Rect()
                    v.getDrawingRect(drawingRect)
                    val view = v.parent as ViewGroup
                    view.offsetDescendantRectToMyCoords(v, drawingRect)
                    // Tablets get a popup placed bottom-start. Its x is the content layout's left
                    // padding and its y is twice the clicked view's measured height; an outside
                    // touch dismisses it.
                    val popupWindow = getPopupWindow()
                    popupWindow.isOutsideTouchable = true
                    popupWindow.showAtLocation(v, Gravity.BOTTOM or Gravity.START, dropProductPageView?.findViewById<LinearLayout>(R.id.contentLayout)?.paddingLeft!!, v.measuredHeight * 2)
                } else {
                    // Phones get a bottom sheet filled by getReportDialog.
                    val dialog = BottomSheetDialog(requireActivity())
                    getReportDialog(dialog).show()
                }
            }
        }
    }

    /**
     * Fills the given dialog with the report layout and wires both options; the caller shows it.
     * Each option tracks, dismisses the dialog, then opens the email with its own subject text.
     */
    protected fun getReportDialog(dialog: AppCompatDialog): AppCompatDialog {
        val dialogContentView = requireActivity().layoutInflater.inflate(R.layout.drop_report_product_dialog, null)
        val addInfo = dialogContentView.findViewById<TextView>(R.id.drop_addition_info)
        val incorrectInfo = dialogContentView.findViewById<TextView>(R.id.drop_incorrect_info)
        // Rounded background on tablets only.
        if (activity != null && isTablet && dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.general_round_bg))
        }
        addInfo.setOnClickListener {
            dropProduct?.run {
                gaHelper.trackReportAdditionalInfo(links.self.url)
            }
            dialog.dismiss()
            sendEmail(getString(R.string.drop_addition_info))
        }
        incorrectInfo.setOnClickListener {
            dropProduct?.run {
                gaHelper.trackReportIncorrectInfo(links.self.url)
            }
            dialog.dismiss()
            sendEmail(getString(R.string.drop_incorrect_info))
        }
        dialog.setContentView(dialogContentView)
        return dialog
    }

    protected fun getPopupWindow(): PopupWindow {
        // Same layout and option behaviour as getReportDialog, but in a PopupWindow sized to its
        // content. With no activity the content is null.
        val reportProductInfo = activity?.layoutInflater?.inflate(R.layout.drop_report_product_dialog, null)
        val addInfo = reportProductInfo?.findViewById<TextView>(R.id.drop_addition_info)
        val incorrectInfo = reportProductInfo?.findViewById<TextView>(R.id.drop_incorrect_info)
        reportProductInfo?.let {
            it.background = ContextCompat.getDrawable(requireActivity(), R.drawable.popup_window_background)
        }
        val popWindow = PopupWindow(
            reportProductInfo,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        addInfo?.let {
            it.setOnClickListener {
                dropProduct?.run {
                    gaHelper.trackReportAdditionalInfo(links.self.url)
                }
                popWindow.dismiss()
                sendEmail(getString(R.string.drop_addition_info))
            }
        }
        incorrectInfo?.let {
            it.setOnClickListener {
                dropProduct?.run {
                    gaHelper.trackReportIncorrectInfo(links.self.url)
                }
                popWindow.dismiss()
                sendEmail(getString(R.string.drop_incorrect_info))

            }
        }
        return popWindow
    }

    /**
     * Empty title. The positive action pops the back stack, leaving this page, and nothing is
     * shown when the fragment has no context.
     */
    protected fun showAlertDialog() {
        context?.let {
            val customDialog = CustomDialog(it)
            customDialog.setPositiveAction {
                fragmentManager?.popBackStack()
            }.show("", it.getString(R.string.experience_unknown_issue))
        }
    }

    protected fun sendEmail(emailTitle: String) {
        // SECURITY_PATCH exists from API 23 (M), so older devices report only the release string.
        val osVersion = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Build.VERSION.RELEASE
        } else {
            String.format("%s %s", Build.VERSION.RELEASE, Build.VERSION.SECURITY_PATCH)
        }
        val to = getString(R.string.app_report_bug_email)
        // ACTION_SENDTO with a mailto: URI limits the chooser to email apps; the recipient comes
        // from app_report_bug_email.
        val email = Intent(Intent.ACTION_SENDTO)
        email.data = Uri.parse("mailto:")
        email.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        // Subject is the app name, " APP: ", then the chosen option's text.
        val title = String.format("%s APP: %s", getString(R.string.hb_app_name), emailTitle)
        email.putExtra(Intent.EXTRA_SUBJECT, title)
        val productTitle = dropProductPageView?.findViewById<TextView>(R.id.productTitle)
        val productReleaseDate = dropProductPageView?.findViewById<TextView>(R.id.productReleaseDate)
        // The body takes the title and date from the views and the link from dropProduct, all with
        // !!, so it requires the product to be loaded. GOOGLE_PLAY_SERVICES_VERSION_CODE is the
        // client library's constant, not the installed services version. A null token prints as
        // "null".
        val body = String.format("Product name: %s\nProduct release date: %s\n\nProduct link: %s\n\n\n\n\n\n%s\n\nDevice info: %s %s (%s)\nApp version: %s (%d)\nRegion: %s\nGoogle Play Service version: %s\nToken: %s\n---",
            productTitle!!.text,
            productReleaseDate!!.text,
            dropProduct!!.links.self.url,
            getString(R.string.contact_us_technical_info_description),
            Build.MANUFACTURER,
            Build.MODEL,
            osVersion,
            "3.1.7",
            2173,
            selectedRegion.key,
            GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE,
            FirebaseInstanceId.getInstance().token
        )
        email.putExtra(Intent.EXTRA_TEXT, body)
        startActivity(Intent.createChooser(email, getString(R.string.drop_addition_info)))
    }

    /**
     * Tablets on Wi-Fi wider than 1080 px get xLarge, other tablets large. Phones on Wi-Fi wider
     * than 720 px get medium, other phones small. Example: a 1080 px phone gets medium on Wi-Fi
     * and small off it. Returns null if any level is missing.
     */
    protected fun getImageUrlByScreenSize(mediumDetail: MediumDetail?): String? {
        var imageUrl: String? = null
        if (isTablet) {
            if (isOnWifi && screenWidth > 1080) {
                imageUrl = mediumDetail?.sizes?.xLargeSize?.sourceUrl
            } else {
                imageUrl = mediumDetail?.sizes?.largeSize?.sourceUrl
            }
        } else {
            if (isOnWifi && screenWidth > 720) {
                imageUrl = mediumDetail?.sizes?.mediumSize?.sourceUrl
            } else {
                imageUrl = mediumDetail?.sizes?.smallSize?.sourceUrl
            }
        }
        return imageUrl
    }

    protected fun setWhereToBuyButton(dropProduct: DropProduct) {
        // The where-to-buy data is stored on the shared DropEventAction instance at setup. The
        // shown screen receives only ARG_PRODUCT_LINK in its bundle.
        DropEventAction.getInstance().saveWheretoBuy(dropProduct.dropWhereToBuy)
        dropProductPageView?.findViewById<TextView>(R.id.whereToBuyButton)?.let {
            it.setOnClickListener {
                arguments?.run {
                    // Click tracking fires on each tap, using the article URL argument.
                    gaHelper.trackClickWhereToBuyInProductPage(getString("arg_article_url", ""))
                }
                val bundle = Bundle()
                bundle.run {
                    putString("ARG_PRODUCT_LINK", dropProduct.links.self.url)
                }
                // Tablets show a dialog in the child fragment manager. Phones replace main_content
                // and add the change to the back stack, so Back returns here.
                if (isTablet) {
                    val wheretobuyDialog = DropWhereToBuyDialog.getInstance(bundle)
                    wheretobuyDialog.show(childFragmentManager, "#buy")
                } else {
                    activity?.run {
                        val wheretobuyFragment = DropWhereToBuyV2.newInstance(bundle)
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.main_content, wheretobuyFragment, "wheretobuy")
                            .addToBackStack("whereToBuy")
                            .commit()
                    }
                }
                arguments?.run {
                    // The screen view reads ARG_URL from this fragment's arguments, empty if
                    // absent.
                    gaHelper.dropsWhereToBuyScreenView(getString("ARG_URL", ""))
                }
            }
        }
    }

    protected fun setInTheNewsButton() {
        dropProductPageView?.findViewById<TextView>(R.id.in_the_news_button)?.let {
            it.setOnClickListener {
                arguments?.run {
                    gaHelper.trackClickInTheNewsInProductPage(getString("ARG_URL", ""))
                }
                val bundle = Bundle()
                bundle.run {
                    // inTheNewsUrl as set by the response handler, or empty before that.
                    putString("ARG_URL", inTheNewsUrl)
                    putBoolean(ARG_DROP_UPDATE_TITLE, true)
                }
                val inTheNewsDialog = DropInTheNewsFragment.getInstance(bundle)
                activity?.run {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.main_content, inTheNewsDialog, "inthenews")
                        .addToBackStack("inTheNews")
                        .commit()
                }
                arguments?.run {
                    gaHelper.dropsInTheNewsScreenView(getString("ARG_URL", ""))
                }
            }
        }
    }

    /**
     * One page per attachment of dropProduct. Each page is a plain view used as its own key, which
     * isViewFromObject checks by identity.
     */
    internal inner class ViewPagerAdapter : PagerAdapter() {
        val outer get() = this@DropProductPageFragment

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = LayoutInflater.from(container.context).inflate(R.layout.item_gallery_no_zoom, container, false)
            val imageView = ItemViewHolder(itemView).setItem(dropProduct!!.embedPayload.attachments[position], position)
            container.addView(imageView)
            return imageView
        }

        override fun getCount(): Int {
            // Requires dropProduct; setupGallery installs the adapter only after it is set.
            return dropProduct!!.embedPayload.attachments.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`:
                                 Any) {
            container.removeView(`object` as View?)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        inner class ItemViewHolder(var itemView: View) {
            val outer get() = this@ViewPagerAdapter

            var itemImageView: ImageView = itemView.findViewById(R.id.imageView)

            fun setItem(medium: Medium, position: Int): View {
                // The same placeholder shows while loading and on error, including for the empty
                // URL sent when no size is found.
                glideRequestManager.asBitmap().load(getImageUrlByScreenSize(medium.mediumDetail)?:"")
                    .apply(
                        RequestOptions()
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_teaser_placeholder)
                            .error(R.drawable.ic_teaser_placeholder)
                    ).into(itemImageView)
                itemImageView.setOnClickListener(SetItemClickListener(this, position))
                return itemView
            }
        }

    }

    /**
     * Parses the offset-bearing string, takes the instant, and formats it as a medium date in the
     * device's zone and locale. The shown day can therefore differ from the written one:
     * "2020-03-05T23:00:00+0000" shows 6 March on a device at UTC+8.
     */
    protected fun getFormattedTime(postUpdatedTimeString: String?): String {
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed()
        val dateTime = formatter.parseDateTime(postUpdatedTimeString)
        val date = dateTime.toDate()
        return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(date)
    }

    /**
     * A null list gives "". Null or empty names become empty slots that keep their position, so
     * ["Sneakers", null, "Apparel"] gives "Sneakers,,Apparel".
     */
    fun groupByName(links: List<Link>?): String {
        links ?: run {
            return ""
        }
        val items = mutableListOf<String>()
        for (i in links) {
            items.add(if (i.name.isNullOrEmpty()) "" else i.name)
        }
        return items.joinToString(",")

    }

    /**
     * Same rules as groupByName, applied to each link's url.
     */
    fun groupByLink(links: List<Link>?): String {
        links ?: run {
            return ""
        }
        val items = mutableListOf<String>()
        for (i in links) {
            items.add(if (i.url.isNullOrEmpty()) "" else i.url)
        }
        return items.joinToString(",")
    }

    companion object {
        private val TAG = DropProductPageFragment::class.java.simpleName
        const val ARG_DROP_UPDATE_TITLE = "ARG_DROP_UPDATE_TITLE"
        /**
         * Item id of Share, matched in onOptionsItemSelected.
         */
        const val SHARE_ITEM_ID = 0
        /**
         * Request code for the calendar insert screen, matched in onActivityResult.
         */
        val ADD_TO_CALENDAR_REQUESTCODE = 11001

        @JvmStatic
        fun getInstance(b: Bundle?): DropProductPageFragment {
            // The bundle becomes the arguments. It may be null, but onAttach then throws when it
            // reads the region.
            return DropProductPageFragment().apply {
                arguments = b
            }
        }
    }
}
