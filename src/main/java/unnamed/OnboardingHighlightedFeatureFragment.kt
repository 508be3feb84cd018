/*
 * Shows an onboarding screen that highlights three app features and lets the user finish
 * onboarding. onAttach loads the default SharedPreferences. onCreateView inflates the layout,
 * binds its required children, and fills the ComposeView with a LazyColumn; FeatureListContent
 * draws each row by calling back into renderFeatureItem. onResume subscribes to the app event
 * subject with delivery on the main thread, and onStop clears that subscription. The start button,
 * wired in onViewCreated, marks onboarding done in preferences and then posts an event asking to
 * start the main activity.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import com.tallatia.editorial.EventBus
import com.zensatix.editorial.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import android.content.SharedPreferences

class OnboardingHighlightedFeatureFragment : Fragment(){

    /**
     * Set in onCreateView; onViewCreated reads it, so it depends on the fragment calling
     * onCreateView first.
     */
    private lateinit var binding: OnboardingHighlightedFeatureBinding
    /**
     * Assigned in onAttach, which runs before any view callback, so the click handler can use it.
     */
    private lateinit var preferences: SharedPreferences
    /**
     * Holds the event subscription. It is cleared rather than disposed, because a cleared
     * CompositeDisposable still accepts new subscriptions on the next onResume.
     */
    private val disposables = CompositeDisposable()

    /**
     * One highlighted row: a drawable resource id plus title and description text already resolved
     * from string resources.
     */
    data class FeatureItem(val imageId:Int, val title:String, val description: String )

    override fun onAttach(context: Context)  {
        super.onAttach(context)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Composable
    fun renderFeatureItem(item: FeatureItem) {
        Row (modifier = Modifier
            .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 16.dp)
            .fillMaxWidth()
            ,verticalAlignment = Alignment.CenterVertically ) {
            // Applied only to the description text; the title is drawn in white.
            val tint = colorResource(R.color.secondary)
            Image(
                painterResource(id = item.imageId),
                contentDescription = "icon",
            )
            Spacer(Modifier.width(24.dp))
            Column {
                Text(item.title,
                    color = Color.White)
                Text(item.description,
                    color = tint)
            }

        }
    }

    @Composable
    fun renderFeatureList(features: List<FeatureItem>) {
        // FeatureListContent emits features.size items, so an empty list yields an empty column.
        LazyColumn(content = FeatureListContent(features, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.onboarding_highlighted_feature, container, false)
        // Each required child view must exist; otherwise fail with its resource name.
        val tvExplain: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.highlightedFeatureExplain)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.highlightedFeatureExplain))
        val itemContainer: ComposeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.highlightedFeatureItemContainer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.highlightedFeatureItemContainer))
        val tvTitle: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.highlightedFeatureTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.highlightedFeatureTitle))
        // The root is cast directly, so the layout's root element must be a RelativeLayout or this
        // throws ClassCastException.
        val rootView: RelativeLayout = view as RelativeLayout
        val startApp: Button = ViewBindings.findChildViewById<Button>(view, R.id.onboardingStartApp)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.onboardingStartApp))
        binding = OnboardingHighlightedFeatureBinding(rootView, tvExplain, itemContainer, tvTitle, rootView, startApp)
        // The three items are rebuilt from string resources whenever this content recomposes, and
        // they appear in the order they are added.
        itemContainer.setContent {
            val features = mutableListOf<FeatureItem>()
            features.add(FeatureItem(R.drawable.ic_onboarding_global, resources.getString(R.string.onboarding_title_global_converage),resources.getString(R.string.onboarding_des_global_converage )))
            features.add(FeatureItem(R.drawable.ic_onboarding_share, resources.getString(R.string.onboarding_title_share_content_easily),resources.getString(R.string.onboarding_des_share_content_easily )))
            features.add(FeatureItem(R.drawable.ic_onboarding_dark, resources.getString(R.string.onboarding_title_dark_mode), resources.getString(R.string.onboarding_des_dark_mode)))
            renderFeatureList(features)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Clearing first drops any earlier subscription, so a resume that was not preceded by
        // onStop never stacks a second observer.
        disposables.clear()
        // Subscribed on the io scheduler but delivered on the main thread, so onNext can safely
        // touch views.
        disposables.add(
            EventBus.appEventSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<EventBus.AppEvent>() {
                    override fun onNext(event: EventBus.AppEvent) {
                        when (event) {
                            else -> {
                            }
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                    }

                })
        )
    }

    override fun onStop() {
        super.onStop()
        // Ends event delivery while the fragment is stopped; onResume subscribes again.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here because binding is assigned in onCreateView, which always runs before
        // this callback.
        binding.onboardingStartApp.setOnClickListener {
            // Both flags are written in one edit before the start event is posted.
            preferences.edit().putBoolean("key_has_chosen_language", true).putBoolean("key_onboarding_completed", true).apply()
            EventBus.emitAppEvent(EventBus.AppEvent.startMainActivity)
        }
    }

    companion object {
        const val defaultIndex = 0

    }
}
