/*
 * Declares a source that returns a set of string keys.
 */
package unnamed

public interface KeySetProvider {
  public abstract fun getKeys(): Set<String>
}
