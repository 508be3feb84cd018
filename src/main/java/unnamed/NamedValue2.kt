package unnamed

/**
 * A name paired with a value.
 *
 * @param name The name of the value.
 * @param value The value, which can be of any type.
 */
data class NamedValue2(val name: String, val value: Any?) {

    /**
     * Prints as ValueElement rather than the class name, overriding the data class default.
     */
    override fun toString(): String {
        return "ValueElement(name=$name, value=$value)"
    }
}
