/*
 * Thin wrappers that pass straight through to the Android autofill APIs. Callers can check an
 * AutofillValue's kind, read its text, and set a ViewStructure's autofill type, id and hints, with
 * no checks added.
 */
package unnamed

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

internal object AutofillHelper2 {
    fun setAutofillType(v: ViewStructure, type: Int) = v.setAutofillType(type)
    fun isDateValue(v: AutofillValue) = v.isDate
    fun isListValue(v: AutofillValue) = v.isList
    fun isTextValue(v: AutofillValue) = v.isText
    fun isToggleValue(v: AutofillValue) = v.isToggle
    fun getTextValue(v: AutofillValue): CharSequence = v.textValue
    fun getAutofillId(v: ViewStructure) = v.autofillId

    /**
     * Gives the structure a virtual child id under the parent's AutofillId.
     */
    fun setAutofillId(v: ViewStructure, parent: AutofillId, virtualId: Int) {
        v.setAutofillId(parent, virtualId)
    }

    fun setAutofillHints(v: ViewStructure, hints: Array<String>) {
        v.setAutofillHints(hints)
    }
}
