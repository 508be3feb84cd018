/*
 * Lets the user pick between a compact and a regular layout during onboarding, then move to the
 * next page. Each choice is written through UserConfigHelper, and updateButtonStyle reads that
 * setting back to mark the chosen option as selected. While the fragment is resumed, it listens to
 * the shared GeneralAppEventAction stream and reloads its labels when an updateOnboardingString
 * event arrives. userConfigHelper is set in onAttach, so the view code only works after the
 * fragment is attached.
 */
package com.tallatia.editorial.pages.onboarding

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

class OnboardingChooseLayoutFragment : Fragment() {

    lateinit var userConfigHelper: UserConfigHelper
    lateinit var preferences: SharedPreferences
    /**
     * Reused across resumes: it is cleared rather than disposed, so it can accept a new
     * subscription each time.
     */
    var disposable = CompositeDisposable()

    companion object {
        @JvmStatic
        fun newInstance() = OnboardingChooseLayoutFragment()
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

        return inflater.inflate(R.layout.onboarding_choose_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Syncs the selected state with the stored setting before any click, so a value saved
        // earlier shows as chosen.
        updateButtonStyle()

        // Each tap stores the choice and then redraws both options, so the selection display
        // always follows the stored value.
        requireView().findViewById<TextView>(R.id.useRegularTextview).setOnClickListener {
            userConfigHelper.setUseCompactLayout(false)
            updateButtonStyle()
        }

        requireView().findViewById<TextView>(R.id.useCompactTextview).setOnClickListener {
            userConfigHelper.setUseCompactLayout(true)
            updateButtonStyle()
        }

        // If the view's context is not an OnboardingActivity, the safe cast yields null and the
        // tap does nothing.
        requireView().findViewById<TextView>(R.id.onboardingNext).setOnClickListener {
            (it.context as? OnboardingActivity)?.nextPage()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing first drops any subscription left from an earlier onResume that had no onStop
        // in between, such as pause then resume, so only one observer runs at a time.
        disposable.clear()
        disposable.add(GeneralAppEventAction.getInstance().generalEventObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<GeneralAppEventAction.Event>(){
                    override fun onComplete() { }

                    override fun onNext(t: GeneralAppEventAction.Event) {
                        // Only updateOnboardingString is handled; every other event is ignored.
                        when(t) {
                            GeneralAppEventAction.Event.updateOnboardingString -> updateString()
                        }
                    }

                    override fun onError(e: Throwable) {  }
                }))
    }

    override fun onStop() {
        super.onStop()
        // The subscription lasts from onResume until onStop.
        disposable.clear()
    }

    /**
     * Exactly one option is selected at a time: if useCompactLayout is true, the compact view is
     * selected and the regular one is not.
     */
    fun updateButtonStyle() {
        requireView().findViewById<TextView>(R.id.useCompactTextview).isSelected =
            userConfigHelper.useCompactLayout
        requireView().findViewById<TextView>(R.id.useRegularTextview).isSelected =
            !userConfigHelper.useCompactLayout
    }

    /**
     * Reads every label again from string resources, so the text matches whatever those resources
     * currently resolve to. The safe calls skip missing views, but requireView throws if the
     * fragment has no view.
     */
    fun updateString() {
        requireView().findViewById<TextView>(R.id.chooseLayoutTitle)?.text = getString(R.string.choose_your_layout)
        requireView().findViewById<TextView>(R.id.chooseLayoutExplain)?.text = getString(R.string.choose_layout_explain)
        requireView().findViewById<TextView>(R.id.onboardingHint)?.text = getString(R.string.onboarding_hint)
        requireView().findViewById<TextView>(R.id.useRegularTextview)?.text = getString(R.string.layout_mode_regular)
        requireView().findViewById<TextView>(R.id.useCompactTextview)?.text = getString(R.string.layout_mode_compact)
        requireView().findViewById<TextView>(R.id.onboardingNext)?.text = getString(R.string.onboarding_next)
    }
}
