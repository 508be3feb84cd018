/*
 * Shows the onboarding screen where the user picks a content language from a vertical list.
 * onAttach creates the preference and config helpers, onCreateView builds the binding, and
 * onViewCreated wires the list and the next button. Those helpers must exist before onViewCreated
 * because the adapter's init reads them. Tapping a row stores the region, marks that a language
 * was chosen and calls updateStrings so the fixed texts switch language. The next button only
 * invokes the host-supplied callback.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import java.util.Locale
import com.zensatix.editorial.R

/**
 * Onboarding language selection step.
 */
class ChooseLanguageFragment : BaseFragment3() {

    lateinit var callback: () -> Unit
    lateinit var userConfigHelper: AuthPreferences
    lateinit var mobileConfigCacheManager: MobileConfigCache

    lateinit var binding: FragmentChooseLanguageBinding
    lateinit var preferences: SharedPreferences

    /**
     * Runs before onCreateView, so the helpers are ready when LanguageAdapter's init calls
     * userConfigHelper and mobileConfigCacheManager.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        userConfigHelper = AuthPreferences(context, context.getString(R.string.systemName))
        mobileConfigCacheManager = MobileConfigCache(context)
    }

    /**
     * Checks the four required children in nesting order and returns as soon as all are found. Any
     * null drops through to the throw below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.onboarding_choose_language, container, false)

        // ID of the view currently looked up, reported if it is missing
        var missingId = R.id.chooseLanguageRecyclerView
        val recyclerView = ViewBindings.findChildViewById<View>(root, R.id.chooseLanguageRecyclerView)
        if (recyclerView != null) {
            val recyclerBinding = FragmentArticleBinding.bind(recyclerView)
            missingId = R.id.onboardingHint
            val hint = ViewBindings.findChildViewById<TextView>(root, R.id.onboardingHint)
            if (hint != null) {
                missingId = R.id.onboardingNext
                val nextButton = ViewBindings.findChildViewById<Button>(root, R.id.onboardingNext)
                if (nextButton != null) {
                    missingId = R.id.onboardingSelectYourLanguage
                    val selectYourLanguage =
                        ViewBindings.findChildViewById<TextView>(root, R.id.onboardingSelectYourLanguage)
                    if (selectYourLanguage != null) {
                        // The layout's root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        val layout = root as RelativeLayout
                        binding = FragmentChooseLanguageBinding(
                            layout,
                            recyclerBinding,
                            hint,
                            nextButton,
                            selectYourLanguage
                        )
                        return layout
                    }
                }
            }
        }
        // missingId still holds the ID of the first view that was null. For example, if the hint
        // is absent, it reports R.id.onboardingHint.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is written every time the view is created, before any language is picked.
        // key_has_chosen_language is set separately on a tap.
        preferences.edit()
            .putBoolean("key_has_shown_choose_language", true)
            .apply()

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        // If the fragment has no activity, the background colour is left unset and the list is
        // still configured.
        activity?.let {
            binding.recyclerBinding.recyclerView.setBackgroundColor(
                ContextCompat.getColor(it, R.color.black)
            )
        }
        binding.recyclerBinding.recyclerView.layoutManager = layoutManager
        binding.recyclerBinding.recyclerView.adapter = LanguageAdapter()
        binding.recyclerBinding.recyclerView.adapter?.notifyDataSetChanged()

        // callback must be assigned before the first click.
        binding.nextButton.setOnClickListener { callback.invoke() }
    }

    // Switches the fragment's resources to the chosen language and re-reads the texts on screen.
    fun updateStrings(locale: Locale) {
        // Locale.setDefault changes the process-wide default, not just this fragment's locale.
        // updateConfiguration then lets getString below resolve in the new language. Only these
        // three views are re-read. List rows keep the display names taken from the config.
        Locale.setDefault(locale)
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
        binding.titleView.text = getString(R.string.select_your_lang)
        binding.hintView.text = getString(R.string.onboarding_hint)
        binding.nextButton.text = getString(R.string.onboarding_next)
    }

    /**
     * Builds its row list once, at construction, and keeps selectedRegion in step with the stored
     * content region.
     */
    inner class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val regions: List<Language>
        var selectedRegion: Language = Language.English

        init {
            // The initial English value is replaced at once by the stored region, passed through
            // Language.fromKey.
            selectedRegion = Language.fromKey(userConfigHelper.getContentRegion())

            val allCountries = Language.values().toMutableList()
            val foundation = mobileConfigCacheManager.getFoundation()
            val iterator = allCountries.iterator()
            while (iterator.hasNext()) {
                val country = iterator.next()
                // The !! throws NullPointerException when the cache has no foundation, so the
                // adapter cannot be built without it.
                val config = foundation!!.getMobileConfigByRegion(country)
                // A language leaves the list when its config is disabled. Keys "tw" and "fr" are
                // removed even when enabled.
                if (!config.isEnabled || country.key == "tw" || country.key == "fr") {
                    iterator.remove()
                } else {
                    // This sets displayName on the shared Language value itself, so any other code
                    // reading it sees the config's name.
                    country.displayName = config.displayName
                }
            }
            regions = allCountries
        }

        override fun getItemCount(): Int = regions.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val languageViewHolder = holder as LanguageViewHolder
            val region = regions[position]
            languageViewHolder.region = region
            languageViewHolder.languageLabel.text = region.displayName
            // The selected row is only shown through the label's isSelected state. The row layout
            // decides how that looks.
            val isSelected = regions[position] == selectedRegion
            languageViewHolder.languageLabel.isSelected = isSelected
            languageViewHolder.itemView.setOnClickListener {
                // The tapped region is compared with the stored region, not with selectedRegion,
                // so tapping the current language does nothing. Otherwise the list is redrawn
                // first, then the choice is saved, and the texts change last.
                if (languageViewHolder.region != Language.fromKey(userConfigHelper.getContentRegion())) {
                    selectedRegion = languageViewHolder.region
                    notifyDataSetChanged()
                    userConfigHelper.setContentRegion(languageViewHolder.region.key)
                    preferences.edit().putBoolean("key_has_chosen_language", true).apply()
                    updateStrings(languageViewHolder.region.locale)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.onboarding_language_itemview, parent, false
            )
            return LanguageViewHolder(view)
        }
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val languageLabel: TextView
        /**
         * Set in onBindViewHolder before the click listener can read it. Rows recycle, so it
         * always holds the latest bound region.
         */
        lateinit var region: Language

        init {
            languageLabel = itemView.findViewById(R.id.languageLabel)
        }
    }
}
