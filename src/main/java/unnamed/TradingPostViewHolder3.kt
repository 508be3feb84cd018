/*
 * Shows one trading post item in a RecyclerView row. The row holds a Glide-loaded image, the first
 * brand, the title and the listed price, plus a second price for items on sale. Both prices use
 * the currency saved under selected_currency, which defaults to USD. Prices arrive as integer
 * cents and are printed as US-formatted decimals. Views are looked up once, when the holder is
 * created. bindData resets visibility, text colors and the click listener on every call, so a
 * recycled row keeps nothing from its previous item. Tapping the row opens
 * TradingPostGenericActivity with the item's own URL.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import java.math.BigDecimal
import java.math.BigInteger
import java.text.NumberFormat
import java.util.Locale

class TradingPostViewHolder3(view: View): RecyclerView.ViewHolder(view) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val requestManager = Glide.with(view.context)
    val productImage: ImageView = view.findViewById(R.id.productImage)
    val brandName: TextView = view.findViewById(R.id.brandName)
    val productName: TextView = view.findViewById(R.id.productName)
    val extraTag: TextView = view.findViewById(R.id.extraTag)
    val displayedPrice: TextView = view.findViewById(R.id.displayedPrice)
    val crossedOutPrice: TextView = view.findViewById(R.id.crossedOutPrice)

    /** Whole amounts show without decimals, others with two, as on the product page. */
    private fun formatCents(cents: BigInteger?) = cents?.let { BigDecimal(it, 2) }?.let {
        // BigDecimal(it, 2) moves the point two places. 150000 becomes 1500.00, which strips to a
        // negative scale and prints as "1,500". 150050 becomes 1500.50, which strips to scale 1,
        // so minimumFractionDigits 2 pads it to "1,500.50".
        NumberFormat.getInstance(Locale.US).apply { if (it.stripTrailingZeros().scale() > 0) minimumFractionDigits = 2 }.format(it)
    }

    fun bindData(item: TradingPostData) {

        val sharedPreferences = PreferenceUtils.getPreferences(itemView.context)
        // getString is typed as nullable, so the elvis keeps USD as the fallback.
        val selectedCurrency = sharedPreferences.getString("selected_currency", "USD") ?: "USD"

        requestManager
                .load(item.embedPayload?.thumbnail?.mediumDetail?.sizes?.largeSize?.sourceUrl)
                .apply(RequestOptions()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(itemView.context.resources.getDrawable(
                                R.drawable.ic_placeholder_shopping_10x13,
                                null))
                        .error(itemView.context.resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null)))
                .into(productImage)

        // Only the first brand is shown; an empty or null list leaves
        // the text null.
        brandName.text = item.links.brandList?.firstOrNull()?.name

        productName.text = item.title

        // isSales is nullable, so only an explicit true counts as a sale, and null is treated like
        // false.
        if (item.isSales == true) {
            crossedOutPrice.visibility = View.VISIBLE
            // Prices are in cents: 1234599 shows, with US grouping, as "USD 12,345.99".
            crossedOutPrice.text = "${item.getProductPrice(selectedCurrency)?.currency} ${formatCents(
                    item.getProductPrice(selectedCurrency)?.price
            )}"
            displayedPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.hypeHigh))
        } else {
            // Both branches set visibility and color, so a row reused after a sale item loses the
            // sale look.
            crossedOutPrice.visibility = View.GONE
            displayedPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary))
        }
        displayedPrice.text = "${item.getListedPrice(selectedCurrency)?.currency} ${formatCents(
                item.getListedPrice(selectedCurrency)?.price)}"

        // The listener captures this item, and setting it again on each bind makes a tap open the
        // item currently shown.
        val onClickListener = View.OnClickListener {
            val intent = Intent(itemView.context, TradingPostGenericActivity::class.java)
            intent.putExtra("ARG_URL", item.links.self.url)
            itemView.context.startActivity(intent)
        }
        itemView.setOnClickListener(onClickListener)
    }
}
