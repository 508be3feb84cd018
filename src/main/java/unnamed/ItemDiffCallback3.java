/*
 * Compares DiffItem pairs for RecyclerView diffing: a treats two items as the same entry when both
 * id and type match, and b treats their content as unchanged when content is equal.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback3 extends DiffUtil.ItemCallback {
    @Override
    public boolean a(Object obj, Object obj2) {
        DiffItem oldItem = (DiffItem) obj;
        DiffItem newItem = (DiffItem) obj2;
        Intrinsics.g(oldItem, "oldItem");
        Intrinsics.g(newItem, "newItem");
        // An item whose type changes under the same id counts as a different entry.
        return Intrinsics.areEqual(oldItem.id, newItem.id) && oldItem.type == newItem.type;
    }

    @Override
    public boolean b(Object obj, Object obj2) {
        DiffItem oldItem = (DiffItem) obj;
        DiffItem newItem = (DiffItem) obj2;
        Intrinsics.g(oldItem, "oldItem");
        Intrinsics.g(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.content, newItem.content);
    }
}
