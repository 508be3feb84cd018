/*
 * Supplies the view-model creation extras for the owner held in ownerLazy. If that owner
 * implements HasDefaultViewModelProviderFactory, its default creation extras are returned. If it
 * does not, or those extras are null, the shared AttributeHolder.NullAttributeHolder.INSTANCE is
 * returned instead, so the result is never null.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

public final class CreationExtrasProvider extends LambdaBase implements Function0 {
    public final Lazy ownerLazy;

    public CreationExtrasProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = ViewModelLazyUtils.ownerOf(this.ownerLazy);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        AttributeHolder defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : null;
        return defaultViewModelCreationExtras == null ? AttributeHolder.NullAttributeHolder.INSTANCE : defaultViewModelCreationExtras;
    }
}
