package unnamed;

/** Typed object store keyed by int. */
public interface TypedKeyStore {

    /**
     * Removes every stored object. remove drops only one key.
     */
    void clear();

    void remove(int key);

    <T> T getOrNull(int key, Class<T> typeOf);

    <T> T get(int key, Class<T> typeOf);

    <T> void put(T objectToStore);
}
