/*
 * Shared singleton empty instances of the holder type and of its member-less nested adapter type.
 */
package unnamed;

public class EmptyResult2<R> implements ResultHolder<R> {

    public static final EmptyResult2<?> EMPTY = new EmptyResult2<>();
    public static final ResultAdapter<?> EMPTY_NESTED = new EmptyResultImpl<>();

    public static class EmptyResultImpl<R> implements ResultAdapter<R>{

    }
}
