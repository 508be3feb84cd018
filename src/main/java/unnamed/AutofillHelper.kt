/*
 * Marks the given view as important for autofill on creation and obtains the platform
 * AutofillManager on API O and up, throwing if the service is unavailable.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import androidx.annotation.RequiresApi

/**
 * Handles interaction with the autofill manager.
 * */
internal class AutofillHelper(
    private val view: View,

    private val autofillTree: IndexedCache

) : AutofillTarget {

    @RequiresApi(Build.VERSION_CODES.O)
    internal val autofillManager = view.context.getSystemService(AutofillManager::class.java)
        ?: throw IllegalStateException(
            "Autofill service could not be located."
        )

    init {
        // Set in init so the view is flagged before autofill queries it.
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
