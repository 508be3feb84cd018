/*
 * Single-method callback that receives a Result object.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(final Result result);
}
