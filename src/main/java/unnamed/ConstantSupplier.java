/*
 * A Provider that returns the same value it was constructed with on every call.
 */
package unnamed;

public final class ConstantSupplier<T> implements javax.inject.Provider<T> {

    public final T value;

    public ConstantSupplier(T value) {
        this.value = value;
    }

    @Override
    public final T get() {
        return this.value;
    }
}
