/*
 * Provider lambda that returns DefaultValue on every call.
 */
package unnamed

val DefaultValueProvider: () -> Any = {
    DefaultValue
}
