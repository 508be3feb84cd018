/*
 * Binds one article row from its ArticleData: title, date, sponsor or category, thumbnail, hype
 * count, bookmark and share buttons, and comment count. Each part is shown or hidden according to
 * the article's fields. Views are looked up once when the holder is built, and several are used
 * through safe calls. Click listeners are set again on each bind for the article being bound.
 * Bookmark state is read from and written to the shared bookmarkCache, and userConfigHelper's
 * token check decides whether a bookmark tap saves or asks to sign in.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.generic.GenericResponseActivity
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Hypes
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry

class ArticleViewHolder2(
    view: View, val bookmarkCache: BookmarkCache, val userConfigHelper: AuthPreferences,
    onArticleSelected: Function1<ArticleData, Unit>
) : ArticleViewHolder(view, bookmarkCache, userConfigHelper, onArticleSelected) {

    /**
     * Glide request manager built from the item view's context and reused for every thumbnail this
     * holder loads.
     */
    val requestManager = Glide.with(view.context)
    val thumbnailImage = view.findViewById<ImageView>(R.id.thumbnail_image)
    val titleLabel = view.findViewById<TextView>(R.id.article_title_label)
    val timeStampLabel = view.findViewById<TextView>(R.id.timeStampLabel)
    val presentedByLabel = view.findViewById<TextView>(R.id.presentedBy)
    val categoryLabel = view.findViewById<TextView>(R.id.category_label)
    val shareButton = view.findViewById<ImageButton>(R.id.share_button)
    val bookmarkButton = view.findViewById<ImageButton>(R.id.bookmark_button)
    val commentsCountLabel = view.findViewById<TextView>(R.id.article_num_comments_label)
    val commentsIcon = view.findViewById<ImageView>(R.id.article_num_comments_icon)
    val hypeIcon = view.findViewById<AppCompatImageView>(R.id.hypeIcon)
    val hypeCountLabel = view.findViewById<TextView>(R.id.hypeCount)

    /**
     * Returns at once on a null article, which leaves every view as it was last bound.
     */
    fun bind(article: ArticleData?, presentFull: Boolean, loginCallBack: Function0<*>, arguments: Bundle?, inAdInterval: Boolean, sourceUrl: String, onClickArticle: Function1<*, *>) {
        if (article == null) return;

        titleLabel?.setText(article.title);

        // Without presentFull, the title's line count and ellipsizing are not touched here, so
        // they keep whatever they had before.
        if (presentFull) {
            titleLabel?.setLines(2);
            titleLabel?.setEllipsize(TextUtils.TruncateAt.END);
        }

        if (timeStampLabel != null) {
            // A null date is passed to SlugUtils.formatDate as an empty string.
            timeStampLabel?.setText(SlugUtils.formatDate(article.date ?: ""))
        }

        // A null or empty presentedBy shows the category label instead, so after a bind at most
        // one of the two labels is visible.
        if (article._embedded.presentedBy == null || (article._embedded.presentedBy?.length == 0)) {
            presentedByLabel.setVisibility(View.GONE);
            categoryLabel.setText(article.cate);
            categoryLabel.setVisibility(View.VISIBLE);
            // A category tap opens GenericResponseActivity with the first category link's url
            // under ARG_URL; with no category links, the tap does nothing.
            categoryLabel.setOnClickListener { article._links?.categories?.firstOrNull()?.let { context.startActivity(Intent(context, GenericResponseActivity::class.java).putExtra("ARG_URL", it.url)) } }
        } else {
            categoryLabel.setVisibility(View.GONE);
            // For example, presentedBy "X" is shown as "Presented by X".
            presentedByLabel.setText(
                    String.format("Presented by %s", article._embedded.presentedBy))
            presentedByLabel.setVisibility(View.VISIBLE);
        }

        // A missing thumbnail link is loaded as an empty string. The same 3x2 placeholder shows
        // while loading and on error, and Glide chooses the disk cache strategy automatically.
        if (thumbnailImage != null) {
            requestManager
                    .load(article.get_links().thumbnail ?: "")
                    .apply(
                            RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                            .error(context.resources.getDrawable(R.drawable.ic_placeholder_3x2, null)))
                    .into(thumbnailImage);
        }

        // The hype count and icon appear only when hypes.display is non-null, and the label shows
        // that display text as given.
        if (article._embedded.hypes?.display != null) {
            var hypeDisplay = ""
            val hypes: Hypes? = article._embedded.hypes
            if (hypes != null) {
                val display: String? = hypes.display
                if (display != null) {
                    hypeDisplay = display
                }
            }
            val context: Context? = this.context
            if (context != null) {
                val resources: Resources = context.resources
                val hypeDrawable = ResourcesCompat.getDrawable(resources,
                        R.drawable.ic_trend_16, null)
                if (hypeDrawable != null) {
                    val bitmap: Bitmap = Bitmap.createBitmap(hypeDrawable.getIntrinsicWidth(),
                            hypeDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    hypeDrawable.setBounds(0, 0, hypeDrawable.getIntrinsicWidth(),
                            hypeDrawable.getIntrinsicHeight())
                    hypeDrawable.draw(canvas)
                }
            }
            if (hypeCountLabel != null) {
                hypeCountLabel?.setText(hypeDisplay);
            }
            hypeCountLabel?.setVisibility(View.VISIBLE);
            hypeIcon?.setVisibility(View.VISIBLE);
        } else {
            hypeCountLabel.setVisibility(View.GONE);
            hypeIcon.setVisibility(View.GONE);
        }

        // The same flag also gates the comment count further down.
        val bookmarksEnabled = AppConfig.isZensaTix
        // Bookmarks show in this brand only. The icon is filled when the article is already in the bookmark
        // cache, and an outline otherwise.
        if (bookmarksEnabled) {
            bookmarkButton?.setVisibility(View.VISIBLE)
            bookmarkButton?.setImageResource(
                    if (bookmarkCache.isBookmarked(BookmarkEntry(article))) R.drawable.ic_bookmarks else R.drawable.ic_bookmark_outline)
            bookmarkButton?.setOnClickListener {
                // Signed out, a tap asks to sign in; signed in, it saves or removes the bookmark.
                if (!userConfigHelper.hasJwt()) loginCallBack() else BookmarkEntry(article).let { entry ->
                    if (bookmarkCache.isBookmarked(entry)) bookmarkCache.removeBookmark(entry) else bookmarkCache.addBookmark(entry)
                    // The cache is read again after the change, so the icon matches what the cache
                    // now holds rather than the tap's intent.
                    bookmarkButton.setImageResource(if (bookmarkCache.isBookmarked(entry)) R.drawable.ic_bookmarks else R.drawable.ic_bookmark_outline)
                }
            }

        } else {
            bookmarkButton?.setVisibility(View.GONE)
        }

        // When sharing is allowed, a tap sends the article's self link as plain text through the
        // system chooser.
        if (article._embedded.isDisableSharing()) {
            shareButton?.setVisibility(View.GONE)
        } else {
            shareButton?.setVisibility(View.VISIBLE)
            shareButton?.setOnClickListener { context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, article._links?.getSelf()), null)) }
        }

        // Each item tap first calls onClick(article), then calls onClickArticle with the holder's
        // adapter position at tap time, with onClickArticle cast to take an Int.
        @Suppress("UNCHECKED_CAST")
        itemView.setOnClickListener { onClick(article); (onClickArticle as (Int) -> Any?)(bindingAdapterPosition) }

        // The blog's language is looked up in AppConfig.languageMap by the article's blogId.
        val language = Language.fromKey(AppConfig.languageMap[article.blogId])
        // The comment count shows only when the article allows comments, its language is not CJK,
        // bookmarks are enabled and a comment plugin is set; a null count is shown as 0.
        if (article.allowComment() && !language.isCjk() && bookmarksEnabled && article._embedded.commentPlugin != null) {
            commentsCountLabel?.setText((article._embedded.commentCount ?: 0).toString())
            commentsIcon?.setVisibility(View.VISIBLE)
            commentsCountLabel?.setVisibility(View.VISIBLE)
        } else {
            commentsIcon?.setVisibility(View.GONE)
            commentsCountLabel?.setVisibility(View.GONE)
        }

    }

    companion object {
        /**
         * View type identifier for this holder, fixed at 0.
         */
        const val VIEW_TYPE: Int = 0
    }

}
