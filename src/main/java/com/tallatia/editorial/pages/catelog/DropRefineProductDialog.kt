/*
 * Shows a bottom-sheet dialog that hosts DropRefineProductFragment for picking category and brand
 * filters, then opens DropRefineResultActivity when the done button is pressed with at least one
 * filter chosen. onAttach loads the region's mobile config and records its search tab names.
 * onResume sizes the sheet, refreshes the done button and subscribes to DropEventAction's general
 * event stream, and onStop clears that subscription. Filter state is shared through the
 * DropEventAction singleton: the dialog reads its category and brand lists and writes per-tab
 * request URLs into refineResultsLoggingUrlList before starting the result activity. Pausing
 * dismisses the dialog, and dismissing resumes the parent fragment unless applying filters cleared
 * shouldResumeParent.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.quarelix.android.zensatix.drop.DropClient
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.DropRefineResultActivity
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import unnamed.Language

class DropRefineProductDialog: BottomSheetDialogFragment() {
    /**
     * Inflated once and returned again by later onCreateView calls, so a recreated view reuses the
     * same root.
     */
    var baseFragmentView: View?=null
    var TAG: String = DropRefineProductDialog::class.java.simpleName
    var disposable: CompositeDisposable = CompositeDisposable()
    val dropEventAction = DropEventAction.getInstance()
    /**
     * Set to false when filters are applied, so onDismiss does not resume the parent fragment
     * while the result activity is starting.
     */
    var shouldResumeParent = true
    lateinit var client: DropClient
    lateinit var mobileConfig: HBMobileConfig
    /**
     * Search tab names for the current region, filled in onAttach and matched against tab names
     * when the done button records tracking URLs.
     */
    var supportedTabList: ArrayList<String> = ArrayList()
    var tempTrackingUrlList: ArrayList<String> = ArrayList()

    /**
     * displayMetrics change on rotation, so width, content height and peek height are recomputed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupDialogDimension()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        client = DropClient()
        val mobileConfigCacheManager:MobileConfigCacheManager = MobileConfigCacheManager.with(context)
        val mobileConfigSet = mobileConfigCacheManager.mobileConfigSet
        val userConfigHelper = UserConfigHelper.with(context)
        // The user's content region key is turned into a Language that selects the config;
        // mobileConfig must be set here because the done button's click listener reads it.
        mobileConfig = mobileConfigSet.getMobileConfigByRegion(Language.fromKey(RegionOption.withKey(userConfigHelper.contentRegion).key))

        val mobileConfigSearchTabs = mobileConfig.dropHomePageTabs.searchTabs
        // On an empty list, inserting at index i keeps the names in the same order as searchTabs.
        for (i in 0 until mobileConfigSearchTabs.size) {
            supportedTabList.add(i, mobileConfigSearchTabs[i].name)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The parent is resumed only when arguments were set (newInstance always sets them), a
        // parent fragment exists and filters were not applied.
        if (parentFragment != null && arguments != null && shouldResumeParent) {
            parentFragment!!.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause keeps the dialog from outliving the screen, for example when the
        // result activity comes to the front.
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        setupDialogDimension()
        updateRefineDoneButton()
        // Events are delivered on the main thread because both handlers touch views; each resume
        // adds one subscription and onStop clears it. Because onError is empty, an error ends the
        // stream with no effect.
        disposable.add(dropEventAction.dropGeneralEventObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<DropEventAction.EventType>(){
                override fun onComplete() {

                }

                override fun onNext(eventType: DropEventAction.EventType) {
                    when (eventType) {
                        DropEventAction.EventType.updateRefineDoneButton -> updateRefineDoneButton()
                        DropEventAction.EventType.closeFilterDialog -> dismiss()
                        else -> {}
                    }
                }

                override fun onError(e: Throwable) {

                }

            }))

    }

    override fun onStop() {
        super.onStop()
        disposable.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (baseFragmentView == null) {
            baseFragmentView = inflater.inflate(R.layout.drop_filter_dialog, container, false)
        }
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            // design_bottom_sheet is the Material library's container for the sheet content, and
            // its parent is the CoordinatorLayout whose layout must be refreshed.
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) as FrameLayout?
            val coordinatorLayout = bottomSheet?.parent as CoordinatorLayout

            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)

            // Set the peek height from the configured proportion of the device height
            val typedValue = TypedValue()
            if (activity != null) {
                // With resolveRefs false the dimen is read as a raw float proportion, so a
                // proportion of 0.6 on a 2000px-high screen gives 1200px.
                resources.getValue(R.dimen.bottom_sheet_device_height_proportion, typedValue, false)
                var bottomSheetHeight =
                    (resources.displayMetrics.heightPixels * typedValue.float).toInt()
                // The done button's height and vertical margins are added so the button is visible
                // when the sheet is collapsed; for example 1200 + 144 + 16 + 16 gives a peek
                // height of 1376px.
                bottomSheetHeight += view!!.findViewById<View>(R.id.dropRefineDoneButton).height
                bottomSheetHeight += (view!!.findViewById<View>(R.id.dropRefineDoneButton).layoutParams as MarginLayoutParams).topMargin
                bottomSheetHeight += (view!!.findViewById<View>(R.id.dropRefineDoneButton).layoutParams as MarginLayoutParams).bottomMargin
                bottomSheetBehavior.peekHeight = bottomSheetHeight
                coordinatorLayout.requestLayout()
            }
            // Swiping the sheet to hidden dismisses the fragment too, so the dialog and the sheet
            // close together.
            bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(view: View, state: Int) {
                        if (state == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss()
                        }
                    }

                    override fun onSlide(view: View, v: Float) {}
                })
        }
        return baseFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dropRefineProductFragment = DropRefineProductFragment.newInstance()
        // The filter fragment is added into fragmentContent each time the view is created.
        childFragmentManager.beginTransaction().add(com.zensatix.editorial.R.id.fragmentContent, dropRefineProductFragment).commit()
    }

    /**
     * Called from onResume and onConfigurationChanged. It sets the window width on tablets and the
     * content height, then recomputes the peek height the same way the show listener does. It
     * skips the peek height when the sheet view cannot be found yet; in that case the show
     * listener sets it later.
     */
    fun setupDialogDimension(){
        val typedValue = TypedValue()
        resources.getValue(R.dimen.bottom_sheet_device_height_proportion, typedValue, false)

        //Depend on the orientation of device, set the layout of dialog
        if (activity != null) {
            val ctx = activity as Context
            //On tablets the dialog width is the configured proportion of device width
            if (HBUtil.isTablet(ctx)) {
                if (dialog?.window != null) {

                    //The dialog should become 1/2 of device width in landscape mode
                    val width: Int
                    // On a 2560px-wide tablet in landscape the width is 1280px; in portrait, a
                    // 1600px width with proportion 0.6 gives 960px.
                    if (HBUtil.isLandscape(ctx)) {
                        width = resources.displayMetrics.widthPixels / 2
                    } else {
                        width = (resources.displayMetrics.widthPixels * typedValue.float).toInt()
                    }
                    //Dialog should be full height
                    dialog?.window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)

                }
            }
            // Set the content height from the configured proportion of the device height
            view!!.findViewById<View>(R.id.fragmentContent).layoutParams.height = (resources.displayMetrics.heightPixels * typedValue.float).toInt()
        }

        // Safe casts let this run before the dialog has built its sheet, which is when the show
        // listener's forced casts would fail.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val bottomSheet = bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val coordinatorLayout = bottomSheet?.parent as? CoordinatorLayout

        if (bottomSheet != null) {
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)


            // Set the peek height from the configured proportion of the device height
            var bottomSheetHeight =
            (bottomSheet.resources.displayMetrics.heightPixels * typedValue.float).toInt()
            bottomSheetHeight += view!!.findViewById<View>(R.id.dropRefineDoneButton).height
            bottomSheetHeight += (view!!.findViewById<View>(R.id.dropRefineDoneButton).layoutParams as MarginLayoutParams).topMargin
            bottomSheetHeight += (view!!.findViewById<View>(R.id.dropRefineDoneButton).layoutParams as MarginLayoutParams).bottomMargin
            bottomSheetBehavior.peekHeight = bottomSheetHeight
            coordinatorLayout?.requestLayout()
        }
    }

    /**
     * Sets the done button's background from whether any filter is selected. The click listener is
     * only set once some filter is selected.
     */
    fun updateRefineDoneButton(){
        //If there are no filtered items, show the Refine Done button as disabled
        if (activity != null) {
            val fragmentActivity = activity as FragmentActivity
            if (dropEventAction.productCateFilterList.isEmpty() &&
                    dropEventAction.productBrandFilterList.isEmpty()) {
                // This branch only changes the background and leaves any earlier listener
                // attached, which is why the listener checks the lists again before acting.
                view!!.findViewById<View>(R.id.dropRefineDoneButton).background = ContextCompat.getDrawable(fragmentActivity, R.drawable.blue_btn_background_disabled)
            } else {
                view!!.findViewById<View>(R.id.dropRefineDoneButton).background = ContextCompat.getDrawable(fragmentActivity, R.drawable.blue_btn_background_enabled)
                view!!.findViewById<View>(R.id.dropRefineDoneButton).setOnClickListener {
                    if (dropEventAction.productCateFilterList.isEmpty() &&
                        dropEventAction.productBrandFilterList.isEmpty()) {
                        return@setOnClickListener
                    }

                    //Track
                    (fragmentActivity.application as LifeCycleApp).gaHelper.trackDropFilterAction(GAHelper.DropFilterActionLabel.ApplyDropFilter)

                    shouldResumeParent = false
                    val tempTrackingUrlList: ArrayList<String> = ArrayList()

                    // For each search tab, a filtered request is built from the tab's href, the
                    // brand and category lists and 30.
                    for (i in 0 until mobileConfig.dropHomePageTabs.searchTabs.size) {

                        val call = client.getFilteredDropsResponseByLink(
                                mobileConfig.dropHomePageTabs.searchTabs[i].href,
                                dropEventAction.productBrandFilterList,
                                dropEventAction.productCateFilterList,
                                30)

                        for (j in 0 until supportedTabList.size) {
                            if (mobileConfig.dropHomePageTabs.searchTabs[i].name == supportedTabList[j]) {
                                // Only the request's URL is read here. It is stored at the tab's
                                // own index only when that tab's name is in supportedTabList.
                                tempTrackingUrlList.add(i, call.request().url.toString())
                            }
                        }
                        // The same list object is assigned on each pass, so after the loop
                        // DropEventAction holds the URLs for all matched tabs.
                        dropEventAction.refineResultsLoggingUrlList = tempTrackingUrlList
                    }


                    // If the host is already the result activity, it is finished with no
                    // transition animation, so a fresh one opens with the new filters.
                    if (fragmentActivity is DropRefineResultActivity) {
                        fragmentActivity.overridePendingTransition(0, 0)
                        fragmentActivity.finish()
                    }
                    val startDropRefineResultActivityIntent = Intent(fragmentActivity, DropRefineResultActivity::class.java)
                    startActivity(startDropRefineResultActivityIntent)
                }
            }


        }
    }

    companion object {
        /**
         * Always sets arguments, which onDismiss needs before it will resume the parent fragment.
         */
        @JvmStatic fun newInstance(
                bundle: Bundle
        ): DropRefineProductDialog {
            val dropRefineProductDialog = DropRefineProductDialog()
            dropRefineProductDialog.arguments = bundle
            return dropRefineProductDialog
        }
    }
}
