/*
 * Interface exposing one read-only DevicePlatform value named source.
 */
package unnamed

internal interface ModifierProvider {
    val source: DevicePlatform
}
