/*
 * Calls the wrapped provider and casts its result to ViewModelStoreOwner, throwing
 * ClassCastException for any other object.
 */
package unnamed;

public final class OwnerProvider extends LambdaBase implements Function0 {
    public final Function0 provider;

    public OwnerProvider(Function0 function0) {
        super(0);
        this.provider = function0;
    }

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
