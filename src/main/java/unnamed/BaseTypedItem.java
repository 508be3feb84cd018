/*
 * Abstract item base whose constructor passes null to ItemBase; NONE is zero.
 */
package unnamed;

public abstract class BaseTypedItem extends ItemBase implements ResultDelivery {
    public static final int NONE = 0;

    protected BaseTypedItem() {
        super(null);
    }
}
