/*
 * Shared helpers for fragments: one reports whether the hosting activity can still take UI work,
 * and the other reports whether the screen is in the large or xlarge size class.
 */
package com.quarelix.android.common.ui.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Build;

public class BaseFragment extends Fragment {

    protected boolean activityIsActive() {
        Activity activity = getActivity();
        // isStateSaved exists only from API 26, so older devices skip the saved-state check.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
            return (!(activity == null || activity.isFinishing() || activity.isDestroyed() || isStateSaved()));
        else
            return (!(activity == null || activity.isFinishing() || activity.isDestroyed()));
    }

    protected boolean isTabletDevice() {
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE);
    }
}
