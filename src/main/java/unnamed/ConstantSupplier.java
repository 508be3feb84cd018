package unnamed;

/**
 * Returns the same value, null included, on every get.
 */
public final class ConstantSupplier<T> implements Provider4 {

    public final T value;

    public ConstantSupplier(T value) {
        this.value = value;
    }

    @Override
    public final T get() {
        return this.value;
    }
}
