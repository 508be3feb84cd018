/*
 * Computes the value on the first read of value and keeps it, then drops the initializer; there is
 * no locking around that first read. Serialization writes an InitializedLazyValue, which forces
 * the value.
 */
package unnamed

import java.io.Serializable

class LazyImpl<out T>(initializer: () -> T) : LazyValue<T>, Serializable {
  private var initializer: (() -> T)? = initializer
  /**
   * A sentinel rather than null, so an initializer that returns null still counts as initialized.
   */
  private var storedValue: Any? = UNINITIALIZED_VALUE

  final override val value: T
    get() {
      if (storedValue === UNINITIALIZED_VALUE) {
        storedValue = initializer!!()
        initializer = null
      }
      @Suppress("UNCHECKED_CAST")
      return storedValue as T
    }

  final override fun isInitialized(): Boolean = storedValue !== UNINITIALIZED_VALUE

  override fun toString(): String =
      if (isInitialized()) value.toString() else "Lazy value not initialized yet."

  // Serialized in its initialized form
  private fun writeReplace(): Any =
      InitializedLazyValue(value)
}
