/*
 * Compares two ListItem values in two ways: a reports them equal when label and state both match,
 * and b when their ids match. Both methods reject null arguments through checkNotNullParameter.
 */
package unnamed;

public final class ItemDiffCallback extends androidx.recyclerview.widget.r.e {

	@Override
	public boolean a(Object oldItem, Object newItem) {
		ListItem oldEntry = (ListItem)oldItem;
		ListItem newEntry = (ListItem)newItem;
		Intrinsics.checkNotNullParameter(oldEntry, "oldItem");
		Intrinsics.checkNotNullParameter(newEntry, "newItem");
		return Intrinsics.areEqual(oldEntry.label, newEntry.label) && oldEntry.state == newEntry.state;
	}

	@Override
	public boolean b(Object oldItem, Object newItem) {
		ListItem oldEntry = (ListItem)oldItem;
		ListItem newEntry = (ListItem)newItem;
		Intrinsics.checkNotNullParameter(oldEntry, "oldItem");
		Intrinsics.checkNotNullParameter(newEntry, "newItem");
		return Intrinsics.areEqual(oldEntry.id, newEntry.id);
	}

}
