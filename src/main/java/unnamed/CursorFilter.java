/*
 * Adapts a query-backed owner to Android's Filter so typed text can drive a cursor lookup.
 * performFiltering asks the owner, cast to a65, for a cursor and wraps it in FilterResults.
 * publishResults gives that cursor back to the owner only when it differs from the owner's current
 * one. The owner must be both an a65 and a dg0, or the casts throw ClassCastException.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

import java.util.Objects;

public class CursorFilter extends Filter {
    public FilterOwner owner;

    public CursorFilter(FilterOwner owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence convertResultToString(Object cursor) {
        return ((a65) owner).c((Cursor) cursor);
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence constraint) {
        a65 client = (a65) owner;
        Cursor cursor = null;

        Objects.requireNonNull(client);
        String string = constraint == null ? "" : constraint.toString();

        // The query runs only when a_11 and its window are both visible; otherwise the results are
        // empty.
        if (client.a_11.getVisibility() == View.VISIBLE && client.a_11.getWindowVisibility() == View.VISIBLE) {
            try {
                // A null constraint becomes an empty string, and 50 is passed through as the third
                // query argument.
                cursor = client.g(client.a_13, string, 50);
                if (cursor != null) {
                    // Ensure the cursor window is filled.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A RuntimeException from the query counts as no match, so the results come out
                // with count 0 and null values.
                cursor = null;
            }
        }

        Filter.FilterResults results = new Filter.FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, Filter.FilterResults results) {
        FilterOwner client = owner;
        Cursor currentCursor = ((dg0) client).a_5;
        // Null results leave the current cursor in place, and the same cursor is not handed back
        // to b a second time.
        if (results.values != null && results.values != currentCursor) {
            Cursor newCursor = (Cursor) results.values;
            ((a65) client).b(newCursor);
        }
    }

    public interface FilterOwner {}
}
