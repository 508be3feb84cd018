/*
 * Single-method interface whose get returns an ErrorReporter.
 */
package unnamed;

public interface Supplier {

  ErrorReporter get();
}
