/*
 * Shows the last onboarding page, which lists three highlighted features and has a button to start
 * the app. Tapping the button saves two onboarding flags to default SharedPreferences and sets the
 * shared GeneralAppEventAction event to startMainActivity. updateString fills the title,
 * explanation, button text and the three feature rows. It runs once when the view is created and
 * again whenever an updateOnboardingString event arrives while the fragment is resumed. The icon
 * of the second row depends on the content region held by UserConfigHelper.
 */
package com.tallatia.editorial.pages.onboarding

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

class OnboardingHighlightedFeaturesFragment : Fragment() {

    lateinit var userConfigHelper: UserConfigHelper
    lateinit var preferences: SharedPreferences
    /**
     * Holds the single event subscription. It is cleared in onResume and onStop but never
     * disposed, so it can be reused.
     */
    var compositeDisposable = CompositeDisposable()

    companion object {
        @JvmStatic
        fun newInstance() = OnboardingHighlightedFeaturesFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        userConfigHelper = UserConfigHelper.with(context)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.onboarding_highlighted_feature, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.onboardingStartApp)?.setOnClickListener {
            // Both flags go into one editor and are saved together. apply() updates the in-memory
            // values at once and writes them to disk in the background.
            preferences.edit().putBoolean("key_has_chosen_language", true)
                    .putBoolean("key_onboarding_completed", true).apply()
            // The start request goes through the shared event holder, not a direct call to the
            // activity.
            GeneralAppEventAction.getInstance().generalEvent = GeneralAppEventAction.Event.startMainActivity
        }
        // Fills the text right away instead of waiting for an updateOnboardingString event, so the
        // page is populated on first display.
        updateString()
    }

    override fun onResume() {
        super.onResume()
        // Clearing first keeps at most one observer when onResume runs again without an onStop in
        // between.
        compositeDisposable.clear()
        compositeDisposable.add(GeneralAppEventAction.getInstance().generalEventObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<GeneralAppEventAction.Event>() {
                    override fun onComplete() { }

                    override fun onNext(t: GeneralAppEventAction.Event) {
                        when(t) {
                            // Any other event, including startMainActivity, is ignored here.
                            GeneralAppEventAction.Event.updateOnboardingString -> updateString()
                        }
                    }

                    override fun onError(e: Throwable) {  }
                }))
    }

    override fun onStop() {
        super.onStop()
        // Ends the subscription that onResume started.
        compositeDisposable.clear()
    }

    fun updateString() {
        requireView().findViewById<TextView>(R.id.highlightedFeatureTitle)?.text = getString(R.string.highlighted_features)
        requireView().findViewById<TextView>(R.id.highlightedFeatureExplain)?.text = getString(R.string.highlighted_features_explain)
        requireView().findViewById<TextView>(R.id.onboardingStartApp)?.text = getString(R.string.lets_start)
        // The feature rows are only filled while the fragment has a host activity; when activity
        // is null, the whole block is skipped.
        activity?.let { _ ->
            val firstFeature = view?.findViewById<View?>(R.id.onboardingFirstFeature)
            // getDrawable is called with a null theme, so the drawable is loaded without any theme
            // attributes applied.
            firstFeature?.findViewById<ImageView?>(R.id.highlightedFeatureItemIcon)?.setImageDrawable(resources.getDrawable(R.drawable.ic_onboarding_feature_noti, null))
            firstFeature?.findViewById<TextView?>(R.id.highlightedFeatureItemTitle)?.text =
                    getString(R.string.breaking_news_notifications)
            firstFeature?.findViewById<TextView?>(R.id.highlightedFeatureItemExplain)?.text =
                    getString(R.string.breaking_news_notifications_explain)

            val secondFeature = view?.findViewById<View?>(R.id.onboardingSecondFeature)
            // An exact string match decides the icon: a contentRegion equal to
            // RegionOption.English.key gets the drops icon, and any other value, including null,
            // gets the bookmark icon.
            if (userConfigHelper.contentRegion != RegionOption.English.key) {
                secondFeature?.findViewById<ImageView?>(R.id.highlightedFeatureItemIcon)?.setImageDrawable(resources.getDrawable(R.drawable.ic_onboarding_feature_bookmark, null))
            } else {
                secondFeature?.findViewById<ImageView?>(R.id.highlightedFeatureItemIcon)?.setImageDrawable(resources.getDrawable(R.drawable.ic_onboarding_feature_drops, null))
            }
            // Only the second row's icon depends on the region; its title and explanation are the
            // same for every region.
            secondFeature?.findViewById<TextView?>(R.id.highlightedFeatureItemTitle)?.text =
                    getString(R.string.dynamic_feature)
            secondFeature?.findViewById<TextView?>(R.id.highlightedFeatureItemExplain)?.text =
                    getString(R.string.dynamic_feature_explain)

            val thirdFeature = view?.findViewById<View?>(R.id.onboardingThirdFeature)
            thirdFeature?.findViewById<ImageView?>(R.id.highlightedFeatureItemIcon)?.setImageDrawable(resources.getDrawable(R.drawable.ic_onboarding_feature_yourfeed, null))
            thirdFeature?.findViewById<TextView?>(R.id.highlightedFeatureItemTitle)?.text =
                    getString(R.string.customize_your_feed)
            thirdFeature?.findViewById<TextView?>(R.id.highlightedFeatureItemExplain)?.text =
                    getString(R.string.customize_your_feed_explain)
        }

    }
}
