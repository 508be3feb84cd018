/*
 * One-argument function that takes a vendor id string and passes it, with a fixed second argument,
 * to the owning FragmentDialog's selectVendor. It rejects a null id and returns Unit.
 */
package unnamed;

public final class VendorIdHandler extends Lambda implements Function1 {
    public final FragmentDialog owner;

    public VendorIdHandler(FragmentDialog fragmentDialog) {
        super(1);
        this.owner = fragmentDialog;
    }

    @Override
    public Object invoke(Object obj) {
        String vendorId = (String) obj;
        Intrinsics.checkNotNullParameter(vendorId, "vendorId");
        FragmentDialog fragmentDialog = this.owner;
        FragmentDialog.VendorListViewType vendorListViewType = FragmentDialog.viewType;
        fragmentDialog.selectVendor(vendorId, "google");
        return Unit.INSTANCE;
    }
}
