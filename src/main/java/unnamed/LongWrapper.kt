/*
 * PackedValue that holds a single Long and exposes it read-only through value.
 */
package unnamed

class LongWrapper(value: Long) : PackedValue {
    private val _value = value
    val value: Long
        get() {
            return this._value
        }
}
