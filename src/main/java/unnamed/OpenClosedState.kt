/*
 * A two-valued state in which Closed is declared first and so has ordinal 0.
 */
package unnamed

internal enum class OpenClosedState {
    Closed,
    Open
}
