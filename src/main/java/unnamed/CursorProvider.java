package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Provides a cursor for a given uri.
 */
public interface CursorProvider {
    /**
     * @param uri the uri to query
     * @return a cursor over the result
     */
    Cursor query(Uri uri);
}
