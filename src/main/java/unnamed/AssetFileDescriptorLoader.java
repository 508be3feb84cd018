/*
 * Loads read-only AssetFileDescriptors from a ContentResolver for a Uri and closes them
 * afterwards; the base class supplies the resolver and Uri, and getDataClass reports the produced
 * type.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens an {@link AssetFileDescriptor} for a {@link Uri} through a {@link ContentResolver}.
 */
public final class AssetFileDescriptorLoader extends UriDataFetcherBase {
    public AssetFileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    /**
     * Casts without a check, so data must be the descriptor that loadResource returned.
     */
    @Override
    public void closeResource(Object data) throws IOException {
        ((AssetFileDescriptor) data).close();
    }

    @Override
    public Object loadResource(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        // The descriptor is opened in mode "r", and a null result from the resolver becomes
        // FileNotFoundException, so this method never returns null.
        AssetFileDescriptor fd = contentResolver.openAssetFileDescriptor(uri, "r");
        if (fd == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return fd;
    }

    @Override
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

}
