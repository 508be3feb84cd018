package unnamed

import androidx.compose.runtime.MutableState

/** Stores the typed confirmation password and clears its error message. */
class ConfirmPasswordAction(
    private val confirmPwValue: MutableState<String>,
    private val confirmPwErrorValue: MutableState<String>
) : (String) -> Unit {
    /**
     * Any new value clears the error, whatever that value is.
     */
    override fun invoke(value: String) {
        confirmPwValue.value = value
        confirmPwErrorValue.value = ""
    }
}
