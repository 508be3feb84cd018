/*
 * Shows trading-post pages as a stack of child fragments in the fragmentContent container. The
 * home fragment is placed there when the view is created, and each push event from
 * TradingPostEvents adds a new fragment on top. Every transaction goes onto the child back stack.
 * The event subscription exists only from onResume until onStop.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.zensatix.editorial.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import unnamed.TradingPostHomeFragment

class TradingPostFragment : Fragment() {

    companion object {
        @JvmField
        val defaultTabIndex = 0
    }

    /**
     * Kept across view recreation on the same instance, so a new view reuses this home fragment
     * instead of building another.
     */
    private lateinit var fragment: Fragment
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tradingpost_root_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // onResume can run again without an onStop in between, after onPause alone. This check
        // stops a second subscription that would push each fragment twice. The clear() in onStop
        // sets the size back to 0 so the next resume subscribes again.
        if (disposables.size() == 0) {
            disposables.addAll(
                    TradingPostEvents.pushFragmentSubject
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribeWith( object : DisposableObserver<TradingPostEvents.PushFragmentEvent>() {
                                override fun onNext(event: TradingPostEvents.PushFragmentEvent) {
                                    // Reflective creation needs a public no-argument constructor,
                                    // or this throws.
                                    val fragment = event.fragmentClass.newInstance()
                                    val bundle = Bundle()
                                    bundle.putString("arg_tradingpost_highlights_title", event.highlightTitle)
                                    bundle.putString("arg_tradingpost_toolbar_title", event.toolbarTitle)
                                    bundle.putString("arg_tradingpost_desc", event.highlightDesc)
                                    bundle.putString("ARG_URL", event.url)
                                    bundle.putString("ARG_TAB_NAME", event.listName)
                                    bundle.putString("ARG_TAB_LABEL", event.label)
                                    fragment.arguments = bundle

                                    // add, unlike replace, leaves the fragment below in the
                                    // container, so back removes only this one. Both the tag and
                                    // the back-stack name are the class's simple name.
                                    childFragmentManager.commit {
                                        add(R.id.fragmentContent, fragment, event.fragmentClass.simpleName)
                                        addToBackStack(event.fragmentClass.simpleName)
                                    }
                                }

                                 override fun onComplete() {
                                 }

                                override fun onError(e: Throwable) {
                                }
                            })
            )
        }
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::fragment.isInitialized) {
            fragment = TradingPostHomeFragment()
        }
        // Runs on every view creation and replaces the container's contents with the home
        // fragment. Popping this entry restores what the container held before.
        childFragmentManager.commit { replace(R.id.fragmentContent, fragment, "tradingpostHomeFragment"); addToBackStack("tradingpostHomeFragment") }
    }
}
