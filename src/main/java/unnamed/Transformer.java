/*
 * Generic single-method function mapping an input of one type to a result of another.
 */
package unnamed;

public interface Transformer<T, U> {
    U apply(T input);
}
