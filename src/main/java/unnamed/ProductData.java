/*
 * Value object for one possibly null product id, compared with any BaseProductData by that id
 * alone.
 */
package unnamed;

public final class ProductData extends BaseProductData {

  private final Integer productId;

  public ProductData(Integer productId) {
    this.productId = productId;
  }

  @Override
  public Integer productId() {
    return productId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BaseProductData) {
      BaseProductData that = (BaseProductData) o;
      // Two null ids count as equal.
      return (this.productId == null ? that.productId() == null : this.productId.equals(that.productId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fixed seed 1 times 1000003, XORed with the id's hash; a null id hashes to 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (productId == null) ? 0 : productId.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ProductData{"
        + "productId=" + productId
        + "}";
  }

}
