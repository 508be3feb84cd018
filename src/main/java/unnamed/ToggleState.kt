/*
 * Three-valued toggle state with on, off and indeterminate values.
 */
package unnamed

enum class ToggleState(
) {
    On,
    Off,
    Indeterminate
}
