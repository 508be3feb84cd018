/*
 * Shows a full-screen, swipeable gallery of media passed as JSON in the launching intent. onCreate
 * builds the binding by hand from the inflated layout, parses the list into media and installs
 * GalleryPagerAdapter. The adapter inflates one zoomable page per item and loads its large image
 * with Glide. The adapter, showCaptions and the listeners that receive this activity all share
 * media, defaultCredit, binding and the request manager, so these must be set in onCreate before
 * any page is built.
 */
package com.tallatia.editorial

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.transition.Transition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.views.HackyViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.github.chrisbanes.photoview.PhotoView
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.Medium
import com.zensatix.sdk.api.model.hbeditorial.Size
import unnamed.BaseCompatActivity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.CustomDialogBuilder
import unnamed.ErrorDialogListener
import com.bumptech.glide.request.RequestOptions
import unnamed.GalleryImageListener
import com.google.gson.GsonBuilder
import unnamed.MediaListToken
import unnamed.ImageShareListener
import unnamed.PageLayoutBinding
import unnamed.SlideChangeListener
import unnamed.ToolbarLayoutListener
import unnamed.ZoomToggleListener
import androidx.viewbinding.ViewBindings

class ZoomedImageActivity : BaseCompatActivity() {

    /**
     * Fallback credit from the launching intent, shown when a medium has no credit of its own.
     */
    var defaultCredit: String? = null

    lateinit var binding: PageLayoutBinding

    var slidePosition: Int = 0
    var pageIndex = 0
    var shareUri: Uri? = null
    var count = 0
    /**
     * Empty until the intent's JSON is parsed. The adapter reads its size, so with no data the
     * pager has no pages.
     */
    var media: ArrayList<Medium> = arrayListOf()

    /**
     * Tied to this activity's lifecycle. It is created first in onCreate because every page load
     * uses it.
     */
    lateinit var glideRequestManager: RequestManager
    /**
     * Starts true and is set true again when a shared-element enter transition ends.
     */
    var transitionDone = true

    /**
     * Hides the footer and container first. The back button checks the footer's visibility, so
     * further taps during the exit are ignored.
     */
    override fun onBackPressed() {
        binding.footerContainer.visibility = View.INVISIBLE
        binding.container.visibility = View.INVISIBLE
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        glideRequestManager = Glide.with(this)
        val view = layoutInflater.inflate(R.layout.slider_zoom, null, false)
        // Every child view is required; the first missing one is reported by its resource name
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val caption = requireView<TextView>(R.id.caption)
        val captionContainer = requireView<LinearLayout>(R.id.captionContainer)
        val closeButton = requireView<ImageButton>(R.id.closebutton)
        val credit = requireView<TextView>(R.id.credit)
        val currentPosition = requireView<TextView>(R.id.currentPosition)
        val description = requireView<TextView>(R.id.description)
        val hackyViewPager = requireView<HackyViewPager>(R.id.hackyViewPager)
        val imagePositionContainer = requireView<LinearLayout>(R.id.image_position_container)
        val leftNavButton = requireView<ImageView>(R.id.leftNavButton)
        val rightNavButton = requireView<ImageView>(R.id.rightNavButton)
        val shareImageButton = requireView<ImageButton>(R.id.shareImageButton)
        val sliderContainer = requireView<RelativeLayout>(R.id.sliderContainer)
        val topBarContainer = requireView<LinearLayout>(R.id.topBarContainer)
        val total = requireView<TextView>(R.id.total)
        // The layout's root must be a RelativeLayout, or this cast throws.
        val root = view as RelativeLayout
        binding = PageLayoutBinding(root, caption, captionContainer, closeButton, credit, currentPosition,
                description, hackyViewPager, imagePositionContainer, leftNavButton, rightNavButton,
                shareImageButton, sliderContainer, topBarContainer, total)
        setContentView(root)
        binding.thumbnailView.visibility = View.GONE
        binding.iconView.visibility = View.GONE

        // The footer's params are handed to ToolbarLayoutListener, which runs on every global
        // layout pass of infoContainer.
        val layoutParams = binding.footerContainer.layoutParams as RelativeLayout.LayoutParams
        binding.infoContainer.viewTreeObserver
                .addOnGlobalLayoutListener(ToolbarLayoutListener(this, layoutParams))

        // Without an intent or extras, nothing is loaded and no dialog appears.
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // Defaults to empty, so a missing key and an empty string both lead to the error
                // dialog instead of parsing.
                val mediumDetailStringJson = bundle.getString("arg_attachment_data", "")
                defaultCredit = bundle.getString("arg_default_credit")
                if (TextUtils.isEmpty(mediumDetailStringJson)) {
                    val builder = CustomDialogBuilder(this)
                    builder.setOnPositiveListener(ErrorDialogListener(this))
                    builder.showDialog("", "Error loading image")
                } else {
                    slidePosition = bundle.getInt("ns_slide_position", 0)
                    // MediaListToken supplies the generic list type Gson needs, and dates in the
                    // items use the given pattern.
                    media = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                            .create().fromJson(mediumDetailStringJson, MediaListToken().type)
                    binding.actionView.text = media.size.toString()
                    // currentItem is set after the adapter because ViewPager ignores it while it
                    // has no adapter or no items.
                    binding.pager.adapter = GalleryPagerAdapter()
                    binding.pager.addOnPageChangeListener(SlideChangeListener(this))
                    binding.pager.currentItem = slidePosition
                    // slidePosition must be a valid index into media, or showCaptions throws; for
                    // example, position 3 with two items fails.
                    showCaptions(slidePosition)
                    binding.priceView.text = slidePosition.toString()
                }
            }
        }

        binding.backButton.setOnClickListener { if (binding.footerContainer.visibility != View.INVISIBLE) onBackPressed() }
        binding.shareButton
                .setOnClickListener(ImageShareListener(this))

        // The enter transition may be absent, in which case no listener is added and
        // transitionDone keeps its value.
        window?.sharedElementEnterTransition?.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                transitionDone = true
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        })
    }

    public override fun onResume() {
        super.onResume()
        if (intent != null) {
            intent.getStringExtra("arg_article_title")
        }
    }

    /**
     * A null caption or description shows as blank. An empty or null credit falls back to
     * defaultCredit, then to an empty string; for example, credit "" with no default gives "".
     * Throws for a position outside media.
     */
    fun showCaptions(position: Int) {
        val currentMedium = media[position]
        binding.titleView.text = if (currentMedium.caption != null) currentMedium.caption else ""
        binding.brandView.text = if (currentMedium.description != null) currentMedium.description else ""
        binding.subtitleView.text = if (!TextUtils.isEmpty(currentMedium.credit)) currentMedium.credit else defaultCredit ?: ""
    }

    inner class GalleryPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return media.size
        }

        /**
         * instantiateItem returns the page view itself as its key, so an identity comparison is
         * enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Pages are inflated fresh each time, not recycled. A medium without a large size loads an
         * empty URL, and the request's outcome goes to GalleryImageListener along with the holder.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = LayoutInflater.from(this@ZoomedImageActivity)
                    .inflate(R.layout.item_gallery, container, false)
            val holder = PhotoViewHolder(itemView)
            val largeSize: Size? = media[position].mediumDetail.sizes.largeSize
            val imageUrl = largeSize?.sourceUrl ?: ""
            glideRequestManager.asDrawable()
                    .load(imageUrl)
                    .apply(RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .listener(GalleryImageListener(holder))
                    .into(holder.photoView)
            holder.photoView.setOnClickListener(ZoomToggleListener(this@ZoomedImageActivity))

            container.addView(itemView, 0)
            return itemView
        }

        /**
         * Removes the page view that instantiateItem returned as the key.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)
    }

    /**
     * Holds the photo view and loading indicator found in one page's layout.
     */
    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView = itemView.findViewById<PhotoView>(R.id.imageView)
        val loadingIndicator = itemView.findViewById<ProgressBar>(R.id.lylib_ui_loading_circle)
    }

    companion object {
        const val UNSET = 0
    }
}
