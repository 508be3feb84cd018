/*
 * Two-argument callback taking a vendor id and an enabled flag and forwarding them to
 * VendorListFragment.updateConsent with the fixed category "iab"; a null flag fails on unboxing.
 */
package unnamed;

public final class ConsentSettingHandler extends LambdaBase implements Function2 {

  public ConsentSettingHandler(VendorListFragment presenter) {
    super(2);
    this.presenter = presenter;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    String id = (String) p1;
    boolean enabled = (Boolean) p2;
    Intrinsics.g(id, "id");
    VendorListFragment.updateConsent(this.presenter, id, enabled, "iab");
    return EmptyResult.INSTANCE;
  }

  public final VendorListFragment presenter;
}
