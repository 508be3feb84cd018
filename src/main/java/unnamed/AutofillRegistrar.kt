package unnamed

import android.view.View
import android.view.autofill.AutofillManager

/**
 * Autofill callback that is registered on and unregistered from the autofill manager
 * of an [AutofillHelper].
 *
 * This class is a singleton.
 */
object AutofillRegistrar: AutofillManager.AutofillCallback() {

    /**
     * The same singleton instance is registered with each helper's manager.
     */
    fun register(autofill: AutofillHelper) {
        autofill.autofillManager.registerCallback(this)
    }

    fun unregister(autofill: AutofillHelper) {
        autofill.autofillManager.unregisterCallback(this)
    }

    /**
     * Only forwards to super, so no event handling is added.
     */
    override
    fun onAutofillEvent(view: View, virtualId: Int, event: Int){
        super.onAutofillEvent(view, virtualId, event)
    }
}
