/*
 * Wraps a single Boolean so it can serve as a ColorState<Boolean>.
 */
package unnamed

internal class BooleanValueHolder(override val value: Boolean) : ColorState<Boolean>
