/*
 * Returns the view-model store of the owner in ownerLazy through StringBuilders.getOwnerStore,
 * passing the string "owner.viewModelStore" along with it.
 */
package unnamed;

public final class ViewModelStoreProvider extends LambdaBase implements Function0 {
    public final Lazy ownerLazy;

    public ViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public Object invoke() {
        return StringBuilders.getOwnerStore(this.ownerLazy, "owner.viewModelStore");
    }
}
