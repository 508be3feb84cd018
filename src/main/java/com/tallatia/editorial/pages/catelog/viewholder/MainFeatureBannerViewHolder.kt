/*
 * Holds the views and helpers for one feature-banner row in a RecyclerView. It keeps the ad
 * targeting config, a showAds flag and a slide click callback from its constructor. On
 * construction it captures the item view's context, a Glide request manager, a tablet flag, a
 * limit of three items and a composite disposable. It also looks up three feature sections, an ad
 * layout, an ad label and a preview section by id.
 */
package com.tallatia.editorial.pages.catelog.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallatia.editorial.adInterstitual.CustomAdLayout
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.Slide
import io.reactivex.disposables.CompositeDisposable
import unnamed.AdTargetingConfig
import com.tallatia.editorial.life.HBUtil
import unnamed.ViewContainer

class MainFeatureBannerViewHolder(
        itemView: View,
        private val adTargetingConfig: AdTargetingConfig,
        private val showAds: Boolean,
        private val onSlideClick: ((Slide) -> Unit)
) : RecyclerView.ViewHolder(itemView), ViewContainer {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    private val context = itemView.context
    /**
     * The Glide manager is bound to the item view's context, so image loads follow that context's
     * lifecycle.
     */
    private var glide = Glide.with(itemView.context)
    private var isTablet: Boolean = HBUtil.isTablet(context)
    private val maxItems: Int = 3
    /**
     * Nullable and mutable, so the disposable container can be dropped and replaced across binds.
     */
    private var disposable: CompositeDisposable? = CompositeDisposable()
    /**
     * findViewById returns null when the inflated layout lacks the id, which is why each section
     * reference is nullable and the same holder class can serve layouts that lack some sections.
     */
    private val mainSection: View? = itemView.findViewById(R.id.mainFeatureSection)
    private val secondSection: View? = itemView.findViewById(R.id.secondFeatureSection)
    private val thirdSection: View? = itemView.findViewById(R.id.thirdFeatureSection)
    private val adLayout : CustomAdLayout? = itemView.findViewById(R.id.customAdLayout)
    private val adLabel: TextView? = itemView.findViewById(R.id.adViewTextLabel)
    private val hypenetSection : View? = itemView.findViewById(R.id.hypenetPreviewSection)
}
