/*
 * Contract that maps one WindowInsetsCompat value to another.
 */
package unnamed;

public interface Transformer2 {
    WindowInsetsCompat transform(WindowInsetsCompat insets);
}
