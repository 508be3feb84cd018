/*
 * Binds one trading post into a list row: it loads the post's large thumbnail with Glide, shows
 * the title and shows a release date in the second text view. The date string is parsed with its
 * own offset, moved to the EST5EDT zone, formatted as a medium date and stripped of its year when
 * that year is the current one. An empty date falls back to the expected release date text. Each
 * bind attaches a new click listener built from the post, this holder, the index and the logging
 * data.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.text.DateFormat
import java.util.Calendar

class TradingPostViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.imageView)
    val brandNameView: TextView = view.findViewById(R.id.brandName)
    val titleView: TextView = view.findViewById(com.comscore.R.id.title)

    /**
     * Created once per holder from the view's context and reused for every bind.
     */
    val requestManager: RequestManager

    init {
        requestManager = Glide.with(view.context)
    }

    fun bindPost(
        post: TradingPostData?,
        postIndex: Int,
        loggingManager: LoggingManager,
        brand: String?,
    ) {
        // The same shopping placeholder drawable is shown while the image loads and when the load
        // fails.
        requestManager.load(post?.embedPayload?.thumbnail?.mediumDetail?.sizes?.largeSize?.sourceUrl)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(itemView.context.resources.getDrawable(
                        R.drawable.ic_placeholder_shopping_10x13,
                        null))
                    .error(itemView.context.resources.getDrawable(
                        R.drawable.ic_placeholder_shopping_10x13,
                        null)))
            .into(imageView)
        titleView.text = post?.title

        // A null or empty date string falls back to the expected release date.
        val releaseDate = if (post?.releaseDate?.date.isNullOrEmpty()) {
            post?.expectedReleaseDate
        } else {
            // withOffsetParsed keeps the offset written in the string rather than the default
            // zone, before the result is converted to EST5EDT.
            val parser =
                DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed()
            val date = parser
                .parseDateTime(post?.releaseDate?.date).withZone(DateTimeZone.forID("EST5EDT"))
            val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
            // The formatter uses the same zone so that the printed day matches the converted date.
            format.timeZone = DateTimeZone.forID("EST5EDT").toTimeZone()
            val formatted = format.format(date.toDate())
            val currentYear = Calendar.getInstance()[Calendar.YEAR]
            val dateYear = date.getYear()
            // Dates in the current year are shown without the year
            if (currentYear == dateYear) {
                // Example: "Mar 5, 2024" in 2024 becomes "Mar 5". If the locale's format does not
                // end with the year, the text stays unchanged.
                formatted.removeSuffix(Calendar.getInstance()[Calendar.YEAR].toString()).removeSuffix(", ")
            } else formatted
        }
        brandNameView.text = releaseDate
        itemView.setOnClickListener(
            ClickListener(
                post,
                this,
                loggingManager,
                postIndex,
                brand
            )
        )
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
