/*
 * Opens a content URI as a ParcelFileDescriptor through the ContentResolver given to the base
 * class, and closes it again when the data is released. openFile and closeData override base-class
 * hooks, and getDataClass reports the descriptor type.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ContentUriFetcher extends UriDataFetcherBase {
    public ContentUriFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    /**
     * data must be the descriptor returned by openFile, or the cast throws ClassCastException.
     */
    @Override // unnamed.UriDataFetcherBase
    public void closeData(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override // unnamed.UriDataFetcherBase
    public Object openFile(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Read-only mode; the resolver itself throws FileNotFoundException for a URI it cannot
        // open.
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor.getParcelFileDescriptor();
        }
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
}
