/*
 * Binds featured slides into up to three sections of an article card. The constructor finds the
 * three sections in the card's root view. bindSlides then pairs slide i with section i in order,
 * giving each shown section an image sized by connection and screen width, a title, an optional
 * sponsor line and excerpt, and a click handler. Images load through Glide, with the 3:2
 * placeholder used both while loading and on error.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.zensatix.editorial.R
import com.zensatix.sdk.Util.Connectivity
import com.zensatix.sdk.api.model.hbeditorial.Slide
import unnamed.AnalyticsUserTracker as LoggingHelper
import unnamed.AuthPreferences as UserConfigHelper

class FeatureSlideViewHolder : RecyclerView.ViewHolder {
    private val loggingManager: LoggingHelper
    private val context: Context = this.itemView.context
    /**
     * Property initializers run after super(binding.rootView), so itemView is already the card's
     * root here.
     */
    private var requestManager: RequestManager = Glide.with(this.itemView.context)
    private val mainSection: View?
    private val secondSection: View?
    private val thirdSection: View?

    constructor(binding: ArticleCardBinding, userConfigHelper: UserConfigHelper, loggingManagerHelper: LoggingHelper) : super(binding.rootView) {
        loggingManager = loggingManagerHelper
        mainSection = itemView.findViewById(R.id.mainFeatureSection)
        secondSection = itemView.findViewById(R.id.secondFeatureSection)
        thirdSection = itemView.findViewById(R.id.thirdFeatureSection)
    }

    fun bindSlides(list: ArrayList<Slide>?, sourceUrl: String, title: String?) {
        val displayWidth: Int = context.resources.displayMetrics.widthPixels
        val isConnected: Boolean = Connectivity.isConnectedWifi(this.context)
        val views: ArrayList<View?> = ArrayList()

        // A missing main section is left out, so slide 0 moves into the second section; the other
        // two sections are added whether found or not.
        if (mainSection != null) {
            views.add(mainSection)
        }
        views.add(secondSection)
        views.add(thirdSection)
        if (list != null) {
            // Tablets show three featured slides, phones one.
            val maximumSlides: Int = if (DeviceType.isTablet(context)) 3 else 1

            // Binds min(maximumSlides, views.size) slides. A phone binds only slide 0, and a
            // tablet missing its main section binds two. Sections past that count are not touched
            // and keep whatever visibility they had.
            list.take(minOf(maximumSlides, views.size)).withIndex().map { (index, slide) ->
                val view = views[index]!!
                view.setVisibility(View.VISIBLE)
                val imageView = view.findViewById<ImageView>(R.id.featurePostImage)
                val titleText = view.findViewById<TextView>(R.id.featurePostTitle)
                val excerpt = view.findViewById<TextView>(R.id.featurePostExcerpt)
                val presentedBy = view.findViewById<TextView>(R.id.featurePostPresentedBy)
                // Image size depends on the Wi-Fi connection and the screen width.
                var imageUrl: String = if (isConnected) {
                    if (displayWidth > 1080) {
                        slide.image?.xlarge
                    } else {
                        slide.image?.large
                    }
                } else {
                    slide.image?.medium
                } ?: ""
                requestManager.load(imageUrl).apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null)).error(context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))).into(imageView)
                titleText.setText(slide.text)
                // Both branches set the casing explicitly because a RecyclerView holder is reused
                // across bindings.
                if (!AppConfig.isZensaTix) {
                    titleText.setAllCaps(true)
                } else {
                    titleText.setAllCaps(false)
                }
                if (!slide.presentedBy.isNullOrEmpty()) {
                    presentedBy.setText("Presented by " + slide.presentedBy)
                    presentedBy.setVisibility(View.VISIBLE)
                } else {
                    presentedBy.setVisibility(View.GONE)
                }
                // Hidden first so a reused view drops any old excerpt; it reappears only for index
                // 0 under isZensaTix with a non-empty excerpt.
                excerpt.setVisibility(View.GONE)
                if (AppConfig.isZensaTix && index == 0) {
                    if (!slide.excerpt.isNullOrEmpty()) {
                        excerpt.setText(slide.excerpt)
                        excerpt.setVisibility(View.VISIBLE)
                    }
                }
                // A tap opens the slide's article, or its page in the in-app browser when the slide asks for it.
                view.setOnClickListener {
                    // The browser intent carries only the URL, while the article intent also
                    // passes blogId, using 0 when it is absent.
                    context.startActivity(if (slide.openInAppBrowser) Intent(context, ZensatixInAppBrowserActivity::class.java).putExtra("ARG_URL", slide.href)
                        else Intent(context, ArticleActivity::class.java).putExtra("arg_article_url", slide.href).putExtra("arg_article_blogid", slide.blogId ?: 0))
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
