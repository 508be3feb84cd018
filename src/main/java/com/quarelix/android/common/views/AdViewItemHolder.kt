/*
 * Holds one ad row in a RecyclerView list. The constructor fits the two dividers to the tablet
 * flag once. setAdView later builds a fresh ad view through ListAd and moves it into the inner
 * layout. Calls to setAdView share lastAdRequestTime, which limits each holder to one new ad per
 * minute; calls inside that window change nothing.
 */
package com.quarelix.android.common.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.tallatia.editorial.adInterstitual.ListAd
import com.tallatia.editorial.life.HBUtil
import com.zensatix.editorial.R

class AdViewItemHolder : RecyclerView.ViewHolder {

    var listAdView: PublisherAdView? = null
    val adInnerLayout: LinearLayout = itemView.findViewById(R.id.adview_inner_holder)

    var isTablet: Boolean = false

    val upperDivider: View
    val lowerDivider: View
    var lastAdRequestTime: Long = 0

    constructor(itemView: View, listAdView: PublisherAdView?, isTablet: Boolean) : super(itemView) {
        this.listAdView = listAdView
        this.isTablet = isTablet
        upperDivider = itemView.findViewById(com.tallatia.editorial.R.id.adHolderUpperDivider)
        lowerDivider = itemView.findViewById(com.tallatia.editorial.R.id.adHolderLowerDivider)

        // remove the margin
        if (this.isTablet) {
            // The casts need both dividers to sit in a RelativeLayout, otherwise this throws
            // ClassCastException.
            val upperDividerParams = upperDivider.layoutParams as RelativeLayout.LayoutParams
            upperDividerParams.marginStart = 0
            upperDividerParams.marginEnd = 0

            val lowerDividerParams = lowerDivider.layoutParams as RelativeLayout.LayoutParams
            lowerDividerParams.marginStart = 0
            lowerDividerParams.marginEnd = 0
        } else {
            upperDivider.visibility = View.GONE
        }
    }


    fun setAdView(context: Context, adRequest: PublisherAdRequest) {
        val time = System.currentTimeMillis()
        // Ensure there`s 60s interval between two ads
        if (time - lastAdRequestTime >= 60000) {
            lastAdRequestTime = time
            // Tablet and landscape are read from the context at this point, not from the isTablet
            // field.
            listAdView = ListAd.newAdView(context.applicationContext,  adRequest, HBUtil.isTablet(context), HBUtil.isLandscape(context))

            listAdView?.let {
                // A view can have only one parent, so any old parent is emptied first; this also
                // removes that parent's other children.
                if (it.parent != null && (it.parent as ViewGroup).childCount > 0)
                    (it.parent as ViewGroup).removeAllViews()

                adInnerLayout.removeAllViews()
                adInnerLayout.addView(it)
            }
        }
    }
}
