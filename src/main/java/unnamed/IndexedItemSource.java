/*
 * Items view bound to an ItemSourceBase; it reads each position through ItemSourceBase.itemAt.
 */
package unnamed;

public class IndexedItemSource extends ItemSourceBase<Object, Object>.Items<Object> {
    public final ItemSourceBase itemSource;

    public IndexedItemSource(ItemSourceBase itemSourceBase) {
        // The qualified super call creates the inner Items instance on the given source, passing
        // null.
        itemSourceBase.super(null);
        this.itemSource = itemSourceBase;
    }

    @Override
    public Object getItem(int i) {
        return ItemSourceBase.itemAt(this.itemSource, i);
    }
}
