package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom-sheet dialogs (the topic picker is shown and dismissed as one).
 */
open class BaseFragment4 : BottomSheetDialogFragment()
