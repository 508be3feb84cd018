/*
 * Shows the onboarding screen where the user picks a content region, which also sets the app
 * language. The screen lists the regions that the cached mobile config enables, in a vertical
 * RecyclerView. Tapping a new region runs three steps in order. First it moves the Firebase topic
 * subscriptions off the stored region. Then it marks the row as selected. Finally it saves the new
 * region, applies its locale and relabels the fixed texts. The Next button opens
 * OnboardingActivity at the for-you step.
 */
package com.tallatia.editorial.pages.onboarding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.LanguageHelper
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.tallatia.editorial.R

import java.util.Locale

class OnboardingChooseLanguageFragment : Fragment() {

    /**
     * Rebuilt on every read from RegionOption.values() and the cached config set. It keeps a
     * region only if its config is enabled and its key is not "tw". Each kept region has its
     * displayName overwritten with the config's name. Order follows values().
     */
    protected val regionListWithUpdatedDisplayName: List<RegionOption>
        get() {
            val mutableList = RegionOption.values().toMutableList()
            val regionSet = mobileConfigCacheManager.getMobileConfigSet()
            val iterator = mutableList.iterator()
            while (iterator.hasNext()) {
                val regionOption = iterator.next()
                val regionConfig = regionSet.getMobileConfigByRegion(regionOption)
                // Removing through the iterator lets entries be dropped mid-loop without a
                // ConcurrentModificationException.
                if (regionConfig.isEnabled && regionOption.key != "tw") {
                    regionOption.displayName = regionConfig.displayName
                } else {
                    // disabled or excluded region
                    iterator.remove()
                }
            }
            return mutableList
        }

    /**
     * Both fields are assigned in onAttach. Any use before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager
    lateinit var preferences: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mobileConfigCacheManager = MobileConfigCacheManager.with(context)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.onboarding_choose_language, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is written each time the view is created, so reaching this screen once is
        // enough to set it.
        preferences.edit()
            .putBoolean("key_has_shown_choose_language", true)
            .apply()

        initLayout()
    }

    fun initLayout() {
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        // The local copy keeps the null check and the use on the same value, since the activity
        // property can change between reads.
        val activity = activity
        //checking for activity is being attached to this fragment
        if (activity != null) {
            requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)
                ?.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.zensatix_black
                    )
                )
        }

        // The layout manager must be set before the adapter can lay out rows. Building
        // RegionListAdapter reads the stored region and the filtered list once, at this point.
        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)?.layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)?.adapter = RegionListAdapter()
        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)?.adapter?.notifyDataSetChanged()

        // The extra tells OnboardingActivity which step to show. The listener uses the tapped
        // view's context, so it does not depend on the fragment's activity.
        requireView().findViewById<TextView>(R.id.onboardingNext).setOnClickListener { clickedView ->
            val intent = Intent(
                clickedView.context,
                OnboardingActivity::class.java
            )
            intent.putExtra(
                OnboardingActivity.KEY_CURRENT_FRAGMENT_NAME,
                OnboardingActivity.INDEX_ONBOARDING_FORYOUVIEW
            )
            clickedView.context.startActivity(intent)
        }
    }

    /**
     * This must run before updateStringAndAppRegion. Otherwise contentRegion would already hold
     * the new key, and the old topics would never be unsubscribed. For example, moving from key
     * "en" to key "fr" drops zensatix-android-en and zensatix-all-en, then adds
     * zensatix-android-fr and zensatix-all-fr.
     */
    fun updateFirebaseSubscription(region: RegionOption) {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        val userConfigHelper = UserConfigHelper.with(activity)
        val contentRegion = userConfigHelper.contentRegion
        // The old topics come from the stored contentRegion, which still holds the previous choice
        // at this point. For key x the topics are "zensatix-android-x" and "zensatix-all-x".
        val topicNewsAndroidOld = String.format(
            "zensatix-android-%s",
            contentRegion
        )
        firebaseMessaging.unsubscribeFromTopic(topicNewsAndroidOld)
        val topicAllOld = String.format(
            "zensatix-all-%s", contentRegion
        )
        firebaseMessaging.unsubscribeFromTopic(topicAllOld)

        val topicNewsAndroid = String.format("zensatix-android-%s", region.key)
        firebaseMessaging.subscribeToTopic(topicNewsAndroid)
        val topicAll = String.format("zensatix-all-%s", region.key)
        firebaseMessaging.subscribeToTopic(topicAll)

        // The analytics property is only set while an activity is attached. The topic changes
        // above run either way.
        val activity = activity
        if (activity != null) {
            FirebaseAnalytics.getInstance(activity)
                .setUserProperty("in_app_viewing_language", region.key)
        }
    }

    /**
     * Saves the region key, pushes it to the API client and stores the locale as the helper's
     * default. It then changes the JVM default locale and this fragment's resources configuration.
     * The three fixed labels were inflated under the old locale, so each one is reloaded by hand.
     */
    fun updateStringAndAppRegion(context: Context, region: RegionOption) {
        val userConfigHelper = UserConfigHelper.with(activity)
        userConfigHelper.contentRegion = region.key
        userConfigHelper.updateApiClientContentRegion()

        LanguageHelper.with(context).loadDefaultLocaleConfig().defaultLocale = region.locale

        //Set the app locale
        Locale.setDefault(region.locale)
        val resources = resources
        val configuration = resources.configuration
        val newConfiguration = Configuration(configuration)
        // From API 24 the code uses setLocale. Older versions have only the locale field, so the
        // branch writes that instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newConfiguration.setLocale(region.locale)
        } else {
            newConfiguration.locale = region.locale
        }
        @Suppress("DEPRECATION")
        resources.updateConfiguration(newConfiguration, resources.displayMetrics)

        //update views
        requireView().findViewById<TextView>(R.id.onboardingSelectYourLanguage)
            ?.text = getString(R.string.select_your_lang)

        requireView().findViewById<TextView>(R.id.onboardingHint)
            ?.text = getString(R.string.onboarding_hint)

        requireView().findViewById<TextView>(R.id.onboardingNext)
            ?.text = getString(R.string.onboarding_next)
    }

    inner class RegionListAdapter : RecyclerView.Adapter<LanguageListItemViewHolder>() {
        /**
         * English is only a placeholder; init replaces it at once with the region matching the
         * stored contentRegion.
         */
        internal var selectedRegion: RegionOption = RegionOption.English
        var listItems: List<RegionOption>

        init {
            selectedRegion = RegionOption.withKey(
                UserConfigHelper.with(activity).contentRegion
            )
            listItems = regionListWithUpdatedDisplayName
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LanguageListItemViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.onboarding_language_itemview, parent, false
                )
            return LanguageListItemViewHolder(view)
        }

        /**
         * Rows are reused, so the label and the checked state are set again on every bind. Exactly
         * one visible row, the one equal to selectedRegion, is marked.
         */
        override fun onBindViewHolder(viewHolder: LanguageListItemViewHolder, position: Int) {
            viewHolder.setRegion(listItems[position])
            viewHolder.setLanguageChecked(listItems[position] == selectedRegion)
            viewHolder.setOnclick()
        }

        override fun getItemCount(): Int {
            return listItems.size
        }

        /**
         * Only stores the value. The caller has to call notifyDataSetChanged to redraw the rows.
         */
        fun setSelectedRegion(region: RegionOption) {
            this.selectedRegion = region
        }
    }

    inner class LanguageListItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal lateinit var region: RegionOption
        /**
         * The label is looked up once per view holder, not on every bind.
         */
        var languageLabel = itemView.findViewById<TextView>(R.id.languageLabel)

        fun setRegion(region: RegionOption) {
            this.region = region
            languageLabel.text = region.displayName
        }

        /**
         * The checked state is shown through the label's selected state, not through a separate
         * widget.
         */
        fun setLanguageChecked(ischecked: Boolean) {
            languageLabel.isSelected = ischecked
        }

        fun setOnclick() {
            itemView.setOnClickListener { tappedListItem() }
        }

        /**
         * Tapping the region already stored in contentRegion does nothing at all. No topics,
         * selection or locale change.
         */
        fun tappedListItem() {
            if (this@LanguageListItemViewHolder.region == RegionOption.withKey(
                    UserConfigHelper.with(activity).contentRegion
                )
            ) {
                return
            }

            // The steps run in a fixed order. Subscriptions move first, while the old region is
            // still stored. Next the adapter's selection is updated and rows redrawn. The region
            // and locale are saved last.
            updateFirebaseSubscription(this@LanguageListItemViewHolder.region)
            (this@OnboardingChooseLanguageFragment.requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)
                ?.adapter as? RegionListAdapter)?.setSelectedRegion(this@LanguageListItemViewHolder.region)
            this@OnboardingChooseLanguageFragment.requireView()
                .findViewById<RecyclerView>(R.id.basicRecyclerView)?.adapter?.notifyDataSetChanged()

            val activity = activity
            // If the fragment is detached, the region and locale are not saved. The subscription
            // and selection changes above still happen.
            activity?.let { updateStringAndAppRegion(it, this@LanguageListItemViewHolder.region) }
        }
    }

    companion object {
        /**
         * Takes no arguments and returns a plain instance. All the state the screen needs comes
         * from the context in onAttach.
         */
        @JvmStatic
        fun newInstance(): OnboardingChooseLanguageFragment {
            return OnboardingChooseLanguageFragment()
        }
    }
}
