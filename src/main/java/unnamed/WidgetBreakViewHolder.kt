/*
 * Renders one "widget break" card inside a RecyclerView. The outer holder fills a header, a "more"
 * button and a horizontal inner list, and an inner adapter turns the break's items into product,
 * brand, post or drop cells. The outer bind call sets the shared state (listName, tallestHeight)
 * and installs a fresh adapter. The inner adapter and its holders are inner classes, so they read
 * that state and the click listeners through the outer instance. The item click listener must be
 * assigned before the inner list binds any item, and null or invalid data collapses the card and
 * detaches its adapter.
 */
package unnamed

import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.life.HBUtil
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks.WidgetBreakType
import java.text.DateFormat
import java.util.Calendar

/**
 * Holder for one card; it is recycled, so bind has to reset every view it may have changed for an
 * earlier item.
 */
class WidgetBreakViewHolder(
  val binding: ArticleCardBinding,
) : RecyclerView.ViewHolder(binding.rootView) {

  /**
   * Fixed height applied to post titles so the post cells in a row line up; 0 means no fixed
   * height.
   */
  var tallestHeight: Int = 0

  /**
   * Reading this before setMoreClickListener throws, but it is only read when the more button is
   * clicked.
   */
  lateinit var onMoreClickListener: WidgetBreakHelper.OnMoreClickListener
  /**
   * Read in onBindViewHolder, so it must be set before the inner list binds its first item, or
   * binding throws UninitializedPropertyAccessException.
   */
  lateinit var onItemClickListener: WidgetBreakHelper.OnItemClickListener
  /**
   * Passed on to product and brand click callbacks; overwritten on every bind.
   */
  var listName: String? = null
  /**
   * Listener currently attached to the inner list, kept so the next bind can detach it before
   * adding a new one.
   */
  var scrollListener: RecyclerView.OnScrollListener? = null

  fun setMoreClickListener(onClickListener: WidgetBreakHelper.OnMoreClickListener) {
    onMoreClickListener = onClickListener
  }

  fun setItemClickListener(onClickListener: WidgetBreakHelper.OnItemClickListener) {
    onItemClickListener = onClickListener
  }

  /**
   * Adapter for the inner horizontal list; every cell uses the same layout, because the choice
   * depends on the break's type and not on the position.
   */
  inner class WidgetBreakAdapter(
    private val widgetBreak: WidgetBreaks,
  ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An unmatched type yields zero items, so no cells are created or bound.
     */
    override fun getItemCount(): Int {
      return when (widgetBreak.type) {
        WidgetBreakType.Products.type -> widgetBreak.productItems.size
        WidgetBreakType.Brands.type -> widgetBreak.brandsItems.size
        WidgetBreakType.Post.type -> widgetBreak.postItems.size
        WidgetBreakType.Drops.type -> widgetBreak.dropsItems.size
        else -> emptyList<Any>().size
      }
    }

    /**
     * The layout resource id doubles as the view type and is the same for every position of one
     * break.
     */
    override fun getItemViewType(position: Int): Int {
      return when (widgetBreak.type) {
        WidgetBreakType.Products.type -> R.layout.widget_break_hbx_product
        WidgetBreakType.Brands.type -> R.layout.widget_break_brands
        WidgetBreakType.Post.type -> R.layout.widget_break_post
        WidgetBreakType.Drops.type -> R.layout.widget_break_drops
        else -> R.layout.widget_break_container
      }
    }

    /**
     * Product and brand cells are built by looking up child views by id; post and drop cells use
     * the bindings' inflate helpers.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      return when (viewType) {
        R.layout.widget_break_brands -> {
          val view = LayoutInflater.from(parent.context).inflate(R.layout.widget_break_brands, parent, false)
          // id of the view being looked up, reported if it is missing
          var id = R.id.imgBrandIcon
          // Each lookup runs only after the previous one succeeds, so id always names the first
          // view that was not found.
          val brandIcon = ViewBindings.findChildViewById<View>(view, R.id.imgBrandIcon) as AppCompatImageView?
          if (brandIcon != null) {
            id = R.id.imgBrandIconBg
            val brandIconBg = ViewBindings.findChildViewById<View>(view, R.id.imgBrandIconBg) as RelativeLayout?
            if (brandIconBg != null) {
              id = R.id.tvBrandName
              val brandName = ViewBindings.findChildViewById<View>(view, R.id.tvBrandName) as TextView?
              if (brandName != null) {
                return BrandViewHolder(GenericResponseBinding(view as ConstraintLayout, brandIcon, brandIconBg, brandName))
              }
            }
          }
          // Reached only when one of the three views is absent from the inflated layout; the
          // message carries that view's resource name.
          throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        R.layout.widget_break_post ->
          PostViewHolder(PostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        R.layout.widget_break_hbx_product -> {
          val view = LayoutInflater.from(parent.context).inflate(R.layout.widget_break_hbx_product, parent, false)
          // id of the view being looked up, reported if it is missing
          var id = R.id.imgProduct
          val productImage = ViewBindings.findChildViewById<View>(view, R.id.imgProduct) as AppCompatImageView?
          if (productImage != null) {
            id = R.id.tvProductBrands
            val productBrands = ViewBindings.findChildViewById<View>(view, R.id.tvProductBrands) as TextView?
            if (productBrands != null) {
              id = R.id.tvProductName
              val productName = ViewBindings.findChildViewById<View>(view, R.id.tvProductName) as TextView?
              if (productName != null) {
                id = R.id.tvProductPrice
                val productPrice = ViewBindings.findChildViewById<View>(view, R.id.tvProductPrice) as TextView?
                if (productPrice != null) {
                  return ProductViewHolder(TopicsBinding(view as ConstraintLayout, productImage, productBrands, productName, productPrice))
                }
              }
            }
          }
          // Same chain as for brands, over four views: image, brands text, name and price.
          throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Drop breaks and any other view type both get a drop cell.
        R.layout.widget_break_drops -> DropViewHolder(FragmentDropBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> DropViewHolder(FragmentDropBinding.inflate(LayoutInflater.from(parent.context), parent, false))
      }
    }

    /**
     * Dispatches on the same type as onCreateViewHolder, so each cast matches the holder created
     * for it; the label and listener are read from the outer holder at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      when (getItemViewType(position)) {
        R.layout.widget_break_hbx_product -> {
          val productViewHolder = holder as ProductViewHolder
          productViewHolder.bindProductData(widgetBreak,listName,position,onItemClickListener)
        }
        R.layout.widget_break_brands -> {
          val brandViewHolder = holder as BrandViewHolder
          brandViewHolder.bindBrandData(widgetBreak,listName,position,onItemClickListener)
        }
        R.layout.widget_break_post -> {
          val postViewHolder = holder as PostViewHolder
          postViewHolder.bindPostData(widgetBreak,position,tallestHeight,onItemClickListener)
        }
        R.layout.widget_break_drops -> {
          val dropViewHolder = holder as DropViewHolder
          dropViewHolder.bindDropData(widgetBreak,position,onItemClickListener)
        }
      }
    }
  }

  inner class BrandViewHolder(
    val binding: GenericResponseBinding,
  ) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {

    /**
     * Position stays within brandsItems because getItemCount returns that list's size for this
     * type.
     */
    fun bindBrandData(widgetBreak: WidgetBreaks,listName: String?, position: Int, onItemClickListener: WidgetBreakHelper.OnItemClickListener) {
      val item = widgetBreak.brandsItems[position]
      itemView.setOnClickListener(
        View.OnClickListener { onItemClickListener.onBrandClicked(
          widgetBreak.href, item, position, listName,
        ) },
      )

      // An empty image string skips the load entirely.
      if (item.image.isNotEmpty()) {
        Glide
          .with(itemView.context)
          .load(item.image)
          .into(binding.firstView as AppCompatImageView)
      }
      (binding.secondView as TextView).text = item.name
    }
  }

  inner class DropViewHolder(
    val binding: FragmentDropBinding,
  ) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {

    /**
     * The click reports a slug built from "widget_break_" plus the break's display text.
     */
    fun bindDropData(widgetBreak: WidgetBreaks,position: Int, onItemClickListener: WidgetBreakHelper.OnItemClickListener) {
      val item = widgetBreak.dropsItems[position]
      itemView.setOnClickListener(
        View.OnClickListener { onItemClickListener.onDropClicked(
          widgetBreak.href, item, position, (SlugUtils.slugify("widget_break_${widgetBreak.display}")),
        ) },
      )

      (binding.titleText as TextView).text = item.title

      // A release date takes precedence; the free-text expected date is shown only when the date
      // string is null or empty.
      if (!TextUtils.isEmpty(item.dropProductReleaseDate.date)) {
        // Parses a timestamp carrying a numeric offset, then converts it to the EST5EDT zone so
        // the day shown is the day in that zone.
        val date = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed().parseDateTime(item.dropProductReleaseDate.date).withZone(DateTimeZone.forID("EST5EDT"))
        // Medium-style date in the default locale; its zone is also set to EST5EDT, so formatting
        // does not shift the day back into the device zone.
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        format.timeZone = DateTimeZone.forID("EST5EDT").toTimeZone()

        var dateFormat = format.format(date.toDate())
        // dates in the current year are shown without the year
        if (Calendar.getInstance().get(Calendar.YEAR) == date.year) {
          // The drop's year is taken in EST5EDT, while the current year comes from the device
          // zone. removeSuffix strips the year only when the formatted text ends with it, so
          // locales that place the year elsewhere keep it.
          dateFormat = dateFormat.removeSuffix(Calendar.getInstance().get(Calendar.YEAR).toString())
          // Removes the ", " left before the stripped year; text that does not end with that
          // separator is unchanged.
          dateFormat = dateFormat.removeSuffix(", ")
        }

        (binding.releaseDateText as TextView).text = dateFormat
      } else {
        (binding.releaseDateText as TextView).text = item.expectedReleaseDate
      }

      // Without a thumbnail url no image load is started.
      val url = item.links.thumbnailUrl?.url

      if (url != null) {
        // The same drawable serves as the placeholder while loading and as the error image.
        val placeholder = itemView.context.resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null)

        Glide
          .with(itemView.context)
          .load(url)
          .apply(
            RequestOptions()
              .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
              .placeholder(placeholder)
              .error(itemView.context.resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null)),
          )
          .into(binding.dropImage as ImageView)
      }
    }
  }

  inner class PostViewHolder(
    val binding: PostItemBinding,
  ) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {

    /**
     * tallestHeight comes from the outer holder's field; 0 leaves the title height to the layout.
     */
    fun bindPostData(widgetBreak: WidgetBreaks,position: Int, tallestHeight: Int, onItemClickListener: WidgetBreakHelper.OnItemClickListener) {
      val item = widgetBreak.postItems[position]

      if (tallestHeight > 0) {
        (binding.postTitle as TextView).height = tallestHeight
      }

      itemView.setOnClickListener(
        ArticleClickListener(onItemClickListener,
          widgetBreak.href, item, position, (SlugUtils.slugify("widget_break_${widgetBreak.display}")),
        ),
      )

      // Requires item._links to be non-null, since the !! throws otherwise.
      Glide
        .with(itemView.context)
        .load(item._links!!.thumbnail.url)
        .into(binding.postImage as AppCompatImageView)

      (binding.postTitle as TextView).text = item.title
    }
  }

  inner class ProductViewHolder(
    val binding: TopicsBinding,
  ) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {

    /**
     * Sets the colours first, then fills the image, the first brand's name, the product name and
     * the price.
     */
    fun bindProductData(widgetBreak: WidgetBreaks, listName: String?, position: Int, onItemClickListener: WidgetBreakHelper.OnItemClickListener) {
      val item = widgetBreak.productItems[position]

      // These colours apply only when the brand is not the main one (AppConfig.isZensaTix false).
      if (!AppConfig.isZensaTix) {
        (binding.productName as TextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.secondary));
        (binding.productPrice as TextView).setTextColor(ContextCompat.getColor(itemView.context, R.color.primary))
      }

      itemView.setOnClickListener(
        View.OnClickListener { onItemClickListener.onProductClicked(
          widgetBreak.href, item, listName, widgetBreak.display, position,
        ) },
      )

      // Only the first image is used, at its small size.
      val image = item.images.getOrNull(0)
      if (image != null) {
        Glide
          .with(itemView.context)
          .load(image.links.small.href)
          .into(binding.productImage as AppCompatImageView)
      } else {
        // Clearing cancels any pending load and empties the view, so a recycled cell does not keep
        // the previous product's image.
        Glide.with(itemView.context).clear(binding.productImage as AppCompatImageView)
      }

      // Only the first brand is shown; an empty string replaces any text left from a recycled
      // cell.
      val brands = item.brands.getOrNull(0)
      if (brands != null) {
        (binding.brandsText).text = brands.name
      } else {
        (binding.brandsText).text = ""
      }

      (binding.productName as TextView).text = item.name
      (binding.productPrice as TextView).text = item.price.display
    }
  }

  /**
   * Uses the system display density and truncates the result: at density 2.75, 16 dp gives 44 px
   * and -16 dp gives -44 px.
   */
  fun dpToPx(dp:Int):Int {
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
  }

  /**
   * Stores the shared state first, then either fills the card for valid data or hides everything
   * and detaches the inner adapter; position is handed to the scroll listener.
   */
  fun bind(
    widgetBreak: WidgetBreaks?,
    position: Int,
    isCompact: Boolean = false,
    tallestHeight: Int = 0,
    listName: String? = null,
    onWidgetBreakScrollListener: (WidgetBreakLogData) -> Unit = {},
  ) {
    this.listName = listName

    // tallestHeight is updated only for breaks with posts; other breaks keep the previous value,
    // which only post cells read.
    if (widgetBreak?.postItems?.isNotEmpty() == true) {
      println("tallestHeight: setWidgetBreak $tallestHeight")
      this.tallestHeight = tallestHeight
    }

    binding.headerText.visibility = View.GONE
    (binding.placeholderGroup as Group).visibility = if (widgetBreak != null) View.VISIBLE else View.GONE

    // isValidWidgetBreakData chooses between filling the content and the collapsed branch below.
    if (widgetBreak != null && widgetBreak.isValidWidgetBreakData) {
      (binding.placeholderGroup as Group).visibility = View.GONE
      (binding.contentGroup as Group).visibility = View.VISIBLE

      // Product rows get a minimum height of 180 dp on tablets and 290 dp on phones; other types
      // reset it to 0 because the view may be recycled.
      if (widgetBreak.type == WidgetBreakType.Products.type) {
        if (HBUtil.isTablet(itemView.context)) {
          (binding.itemsRecycler as RecyclerView).minimumHeight = dpToPx(180)
        } else {
          (binding.itemsRecycler as RecyclerView).minimumHeight = dpToPx(290)
        }
      } else {
        (binding.itemsRecycler as RecyclerView).minimumHeight = 0
      }

      // Compact brand breaks remove the header margins, and the -16 dp bottom margin pulls the
      // following content up.
      if (isCompact && widgetBreak.type == WidgetBreakType.Brands.type) {
        binding.displayText.layoutParams = (binding.displayText.layoutParams as ConstraintLayout.LayoutParams).apply {
          setMargins(0, 0, 0, 0)
        }

        binding.itemsContainer.layoutParams = (binding.itemsContainer.layoutParams as RecyclerView.LayoutParams).apply {
          setMargins(0, 0, 0, dpToPx(-16))
        }
      }

      // When the flag is false, the more button is centred vertically on the header text.
      if (!AppConfig.isZensaTix) {
        (binding.moreButton.layoutParams as ConstraintLayout.LayoutParams).apply {
          topToTop = binding.displayText.id
          bottomToBottom = binding.displayText.id
        }
        binding.moreButton.requestLayout()
      }

      // On tablets the divider shows only in non-compact mode, and the extras group shows only for
      // compact non-brand breaks; the header also gets a 16 dp top margin.
      if (HBUtil.isTablet(itemView.context)) {
        if (isCompact) {
          if (widgetBreak.type == WidgetBreakType.Brands.type) {
            (binding.dividerView as View).visibility = View.GONE
            (binding.extrasGroup as Group).visibility = View.GONE
          } else {
            (binding.dividerView as View).visibility = View.GONE
            (binding.extrasGroup as Group).visibility = View.VISIBLE
          }
        } else {
          (binding.dividerView as View).visibility = View.VISIBLE
          (binding.extrasGroup as Group).visibility = View.GONE
        }

        binding.displayText.layoutParams = (binding.displayText.layoutParams as ConstraintLayout.LayoutParams).apply {
          setMargins(0, dpToPx(16), 0, 0)
        }
      } else {
        // On phones the divider is always hidden, and the extras group is hidden only for compact
        // brand breaks.
        if (isCompact) {
          if (widgetBreak.type == WidgetBreakType.Brands.type) {
            (binding.dividerView as View).visibility = View.GONE
            (binding.extrasGroup as Group).visibility = View.GONE
          } else {
            (binding.dividerView as View).visibility = View.GONE
            (binding.extrasGroup as Group).visibility = View.VISIBLE
          }
        } else {
          (binding.dividerView as View).visibility = View.GONE
          (binding.extrasGroup as Group).visibility = View.VISIBLE
        }
      }

      // The more button needs a non-brand break with both a title and a link; otherwise its text
      // and click listener are cleared as well.
      val shouldLoad = widgetBreak.type != WidgetBreakType.Brands.type && widgetBreak.moreTitle.isNotEmpty() && widgetBreak.moreHref.isNotEmpty()
      binding.moreButton.visibility = if (shouldLoad) View.VISIBLE else View.GONE

      if (shouldLoad) {
        binding.moreButton.text = widgetBreak.moreTitle
        binding.moreButton.setOnClickListener {
          onMoreClickListener.onMoreClick(widgetBreak.moreHref)
        }
      } else {
        binding.moreButton.text = ""
        binding.moreButton.setOnClickListener(null)
      }

      // Product breaks show productDisplay as the header, and all other types show display.
      binding.displayText.text = if (widgetBreak.type == WidgetBreakType.Products.type) widgetBreak.productDisplay else widgetBreak.display

      val recyclerView = binding.itemsRecycler as RecyclerView
      // A new layout manager and adapter are set on every bind, replacing the ones from the
      // previously bound item.
      recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
      recyclerView.adapter = WidgetBreakAdapter(widgetBreak)

      // Detaching the old listener stops this recycled holder from reporting scrolls against the
      // earlier break and position.
      scrollListener?.let {
        recyclerView.removeOnScrollListener(it)
      }

      scrollListener = BreakScrollListener(
        recyclerView,
        onWidgetBreakScrollListener,
        widgetBreak,
        position,
      )

      recyclerView.addOnScrollListener(scrollListener!!)
    } else {
      (binding.placeholderGroup as Group).visibility = View.GONE
      (binding.contentGroup as Group).visibility = View.GONE
      (binding.extrasGroup as Group).visibility = View.GONE
      (binding.dividerView as View).visibility = View.GONE

      (binding.itemsRecycler as RecyclerView).adapter = null
      // Clearing the texts and the listener keeps a collapsed recycled card from showing or acting
      // on old data.
      binding.moreButton.text = ""
      binding.displayText.text = ""

      binding.moreButton.setOnClickListener(null)
      binding.moreButton.visibility = View.GONE
    }
  }
}
