/*
 * Callback that stores new email input and clears the email error text on every change.
 */
package unnamed

import androidx.compose.runtime.MutableState

class EmailUpdateAction(val emailValue: MutableState<String>, val emailErrorValue: MutableState<String>) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        emailValue.value = it
        emailErrorValue.value = ""
    }
}
