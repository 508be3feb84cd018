/*
 * Wraps a provider function by passing it unchanged to ValueHolder's constructor.
 */
package unnamed

class CachedValue<T>(provider: () -> T) : ValueHolder<T>(provider)
