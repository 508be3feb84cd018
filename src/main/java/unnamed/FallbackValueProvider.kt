/*
 * Provider lambda returning DefaultValue on every call, like DefaultValueProvider.
 */
package unnamed

val FallbackValueProvider: () -> Any = { DefaultValue }
