package unnamed

/** Stores the typed confirmation password and clears its error message. */
class ConfirmPasswordAction(
    private val confirmPwValue: MutableValue<String>,
    private val confirmPwErrorValue: MutableValue<String>
) : Action<String> {
    /**
     * Any new value clears the error, whatever that value is.
     */
    override fun invoke(value: String) {
        confirmPwValue.setValue(value)
        confirmPwErrorValue.setValue("")
    }
}
