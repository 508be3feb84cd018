/*
 * Fragment subclass with no members, so it behaves exactly as Fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class FragmentHost extends Fragment {
}
