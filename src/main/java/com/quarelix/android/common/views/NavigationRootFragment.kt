/*
 * Hosts one child fragment in a container and keeps the toolbar in step with the child back stack
 * depth. The back button shows beyond one entry, while the top-right icon and the configured title
 * belong to the single root entry. Callers chain setTitle, setTopRightIcon and
 * setNavigationFragment, and onViewCreated adds the stored child once the view exists. While
 * resumed, a subscription to app bar events rewrites the title text; onStop clears it so the next
 * onResume subscribes again.
 */
package com.quarelix.android.common.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Base navigation host fragment
 * Hosts a child fragment and keeps its own back stack, updating the toolbar as it changes.
 */
open class NavigationRootFragment: Fragment() {

    /**
     * Child to show; onViewCreated adds it to the container only while it is not already added.
     */
    var currentFragment: Fragment? = null
    /**
     * String resource id that updateToolbarTitle applies whenever the back stack returns to one
     * entry.
     */
    var toolbarTitle: Int = 0
    var topRightIconDrawable: Int = 0

    /**
     * Holds the app bar subscription; its size doubles as a flag so onResume subscribes at most
     * once per start.
     */
    val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Runs all three toolbar updates on every child back stack change, so visibility always
     * follows the entry count.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        updateToolbarBackButton()
        updateToolbarTopRightIcon()
        updateToolbarTitle()
    }

    companion object {
        @JvmStatic
        fun newInstance(): NavigationRootFragment {
            return NavigationRootFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.navigation_root_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removing first keeps a single registration when setNavigationFragment calls
        // onViewCreated again on the same view.
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        childFragmentManager.addOnBackStackChangedListener(backStackListener)

        // The back stack entry added here makes the root child entry 1, the count the toolbar
        // methods treat as the root screen.
        if (currentFragment != null && !currentFragment!!.isAdded)
            childFragmentManager.beginTransaction()
                .add(com.zensatix.editorial.R.id.fragmentContent, currentFragment!!)
                .addToBackStack("childfragment")
                .commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        setupToolbar()

        if (disposable.size() == 0) {
            disposable.addAll(GeneralAppEventAction.getInstance().appBarEventObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<GeneralAppEventAction.AppBarUpdateEvent>() {
                    override fun onNext(t: GeneralAppEventAction.AppBarUpdateEvent) {
                        // Events replace the title at any depth; a later back stack change to one
                        // entry puts back toolbarTitle.
                        requireView().findViewById<TextView>(R.id.homeToolbarTitle)?.let {
                            it.text = t.title
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {

                    }
                }))
        }
    }

    override fun onStop() {
        super.onStop()

        // clear() disposes the subscription but leaves the container usable and empty, so size()
        // is 0 again for the next onResume.
        disposable.clear()
    }

    /**
     * Returns this for chaining; before the view exists it only stores the fragment and arguments
     * for onViewCreated.
     */
    fun setNavigationFragment(fragment: Fragment, arguments: Bundle? = null): NavigationRootFragment {
        currentFragment = fragment
        currentFragment?.arguments = arguments

        // Once the view exists, the old back stack is cleared and onViewCreated runs again at once to add the new child.
        this.view?.let {
            // Popping after state is saved throws IllegalStateException, so the old stack is then
            // left in place.
            if (!childFragmentManager.isStateSaved)
                childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            onViewCreated(it, arguments)
        }

        return this
    }

    fun setupToolbar() {
        requireView().findViewById<ImageButton>(R.id.backButton)?.setOnClickListener {
            // The button shows only above one entry, so a pop never empties the stack: from 3
            // entries a click leaves 2 and the button stays; from 2 it leaves 1, and the listener
            // hides it and restores the icon and title.
            childFragmentManager.popBackStack()
        }

        requireView().findViewById<ImageView>(R.id.homeToolbarLogo)?.visibility = View.GONE

        // The icon is looked up through the activity, unlike the other toolbar views, which come
        // from this fragment's view.
        activity?.findViewById<ImageButton>(R.id.homeToolbarTopRightIcon)?.setImageResource(topRightIconDrawable)
    }

    fun updateToolbarBackButton() {
        val fm = childFragmentManager
        if (fm.backStackEntryCount > 1) {
            requireView().findViewById<ImageButton>(R.id.backButton)?.visibility = View.VISIBLE
        }
        else {
            requireView().findViewById<ImageButton>(R.id.backButton)?.visibility = View.GONE
        }
    }

    fun updateToolbarTopRightIcon() {
        requireView().findViewById<ImageButton>(R.id.homeToolbarTopRightIcon)?.let {
            val fm = childFragmentManager
            // The icon is visible only at the root entry; pushing a second entry hides it.
            if (fm.backStackEntryCount == 1) {
                it.visibility = View.VISIBLE
            }
            else {
                it.visibility = View.GONE
            }
        }

    }

    fun updateToolbarTitle() {
        val fm = childFragmentManager
        if (fm.backStackEntryCount == 1) {
            requireView().findViewById<TextView>(R.id.homeToolbarTitle)?.let {
                it.text = getString(toolbarTitle)
            }
        }

    }

    fun setTitle(toolbarTitle: Int): NavigationRootFragment {
        this.toolbarTitle = toolbarTitle

        return this
    }

    fun setTopRightIcon(icon: Int): NavigationRootFragment {
        topRightIconDrawable = icon

        return this
    }

    fun setToolbarElevation(elevation: Float) {
        requireView().findViewById<Toolbar>(R.id.homeToolbar)?.let {
            it.elevation = elevation
        }
        // The helper receives the toolbar found in the activity together with that toolbar's
        // current elevation.
        activity?.let {
            HBUtil.applyDarkThemeOverlay(it,
                it.findViewById<Toolbar>(R.id.homeToolbar),
                it.findViewById<Toolbar>(R.id.homeToolbar).elevation)
        }
    }

    fun setTopRightIconOnClick(function: (View) -> Unit) {
        // Needs the view to exist; if the icon is not in this fragment's view, the handler is
        // silently not attached.
        requireView().findViewById<ImageButton>(R.id.homeToolbarTopRightIcon)?.let {
            it.setOnClickListener { view ->
                function.invoke(view)
            }
        }
    }
}
