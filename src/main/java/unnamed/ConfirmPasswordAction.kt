package unnamed

import androidx.compose.runtime.MutableState as MutableValue

/** Stores the typed confirmation password and clears its error message. */
class ConfirmPasswordAction(
    private val confirmPwValue: MutableValue<String>,
    private val confirmPwErrorValue: MutableValue<String>
) : (String) -> Unit {
    /**
     * Any new value clears the error, whatever that value is.
     */
    override fun invoke(value: String) {
        confirmPwValue.value = value
        confirmPwErrorValue.value = ""
    }
}
