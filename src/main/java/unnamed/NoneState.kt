/*
 * Empty-option singleton: holds null, reports isDefined as false and prints as None.
 */
package unnamed

public object NoneState : Some<Nothing?>(null) {

    override val isDefined: Boolean
        get() = false

    override fun toString(): String = "None"
}
