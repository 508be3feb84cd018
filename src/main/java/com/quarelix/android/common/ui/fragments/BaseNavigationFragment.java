/*
 * Gives fragments built on the navigation library's NavigationFragment the same activity-liveness
 * and tablet-size checks as the plain fragment base.
 */
package com.quarelix.android.common.ui.fragments;

import android.app.Activity;
import android.content.res.Configuration;

import com.dmcapps.navigationfragment.v7.fragments.NavigationFragment;

public class BaseNavigationFragment extends NavigationFragment {

    protected boolean activityIsActive() {
        Activity activity = getActivity();
        // Returns false once the activity is missing, finishing or destroyed, or after its state
        // is saved.
        return (!(activity == null || activity.isFinishing() || activity.isDestroyed() || isStateSaved()));
    }

    protected boolean isTabletDevice() {
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE);
    }
}
