/*
 * Item set that, after the base class has handled a removed item, also takes that item out of its
 * own pendingRemovals set.
 */
package unnamed;

public class RemovableItemSet extends ItemSetBase {

    /**
     * Items that are dropped again when they are removed.
     */
    public final PendingItemSet pendingRemovals;

    public RemovableItemSet(ItemSelector modelModelSelector, String identifiableId, StateRegistry savedStateRegistry) {
        super(modelModelSelector, identifiableId, savedStateRegistry);
        pendingRemovals = new PendingItemSet();
    }

    @Override
    public void onItemRemoved(Item item) {
        super.onItemRemoved(item);
        pendingRemovals.remove(item);
    }
}
