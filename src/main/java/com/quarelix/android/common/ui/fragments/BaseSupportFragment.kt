/*
 * Base fragment that sorts the device into a phone or one of three tablet widths and keeps that
 * result current. After the view is created, and again on every configuration change through
 * reloadPage, initDeviceConfig measures the display into screenSize. It then sets isTabletMode
 * from the screen layout size class and derives deviceMode from both values. Subclasses read these
 * protected fields and may override reloadPage to redraw. It also offers a lifecycle check to run
 * before UI work, and a helper that swaps in another fragment with animations and a back-stack
 * entry.
 */
package com.quarelix.android.common.ui.fragments

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.a101medialab.android.common.ui.R

open class BaseSupportFragment: Fragment() {

    /**
     * Filled in place by measureScreenSize. With no activity attached it keeps its previous value,
     * which starts at 0x0.
     */
    protected var screenSize: Point = Point()

    protected var isTabletMode: Boolean = false
    protected var deviceMode: DeviceMode = DeviceMode.Phone

    companion object {
        const val TAG = "BaseSupportFragment"
    }

    protected enum class DeviceMode {
        Phone,
        Tablet,
        Tablet_1080,
        Tablet_1920;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDeviceConfig()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        reloadPage()
    }

    /**
     * true if the device is a tablet
     */
    protected fun isTabletDevice(): Boolean {
        // Masks out the size class bits. LARGE and XLARGE count as tablet; SMALL, NORMAL and
        // UNDEFINED do not.
        val sizeBit = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return sizeBit == Configuration.SCREENLAYOUT_SIZE_XLARGE || sizeBit == Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    protected fun initDeviceConfig() {
        measureScreenSize()

        // Order matters: setDeviceMode reads both screenSize and isTabletMode, so both must be set
        // before it runs.
        isTabletMode = isTabletDevice()
        deviceMode = setDeviceMode()
    }

    protected fun measureScreenSize() {
        val activity = this.activity
        if (activity != null) {
            val wm: WindowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getSize(screenSize)
        }
    }

    /**
     * Checks the widest threshold first. For example, a tablet 1200 px wide fails the 1920 check,
     * passes 1080 and yields Tablet_1080. Phones ignore width.
     */
    protected fun setDeviceMode(): DeviceMode {
        return if (isTabletMode) {
            when {
                screenSize.x >= 1920 -> DeviceMode.Tablet_1920
                screenSize.x >= 1080 -> DeviceMode.Tablet_1080
                else -> DeviceMode.Tablet
            }
        }
        else {
            DeviceMode.Phone
        }
    }

    protected fun activityIsActive(): Boolean {
        val activity = this.activity
        // Also requires that state is not yet saved, since committing a fragment transaction after
        // that throws.
        return activity != null && !activity.isFinishing && !activity.isDestroyed && !isStateSaved
    }

    open fun reloadPage() {
        // A configuration change can arrive while the fragment is detached, when resources and
        // activity are not available.
        if (!isAdded) {
            return
        }
        initDeviceConfig()
        Log.d(TAG, "deviceMode = $deviceMode")
    }

    open fun presentFragment(fragment: Fragment) {
        // Replaces whatever fills this fragment's container and tags the new fragment with its
        // simple class name. Nothing happens if fragmentManager is null.
        fragmentManager
            ?.beginTransaction()
                ?.setCustomAnimations(
                    R.anim.slide_in_from_right,
                    R.anim.fade_out,
                    R.anim.slide_in_from_left,
                    R.anim.fade_out
                )
                ?.replace(this.id, fragment, fragment.javaClass.simpleName)
                ?.addToBackStack(null)
            ?.commit()
    }

}
