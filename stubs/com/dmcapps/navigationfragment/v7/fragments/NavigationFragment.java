// Stand-in for DMCApps NavigationFragment's v7.fragments.NavigationFragment (not served). The project's
// one subclass, BaseNavigationFragment, uses nothing of it but the Fragment it is.
package com.dmcapps.navigationfragment.v7.fragments;

import androidx.fragment.app.Fragment;

public class NavigationFragment extends Fragment {
}
