/*
 * Asset loader that opens a named asset as a ParcelFileDescriptor and closes it once it has been
 * used.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class ParcelFileDescriptorLoader extends mi {

    public ParcelFileDescriptorLoader(AssetManager assets, String assetPath) {
        super(assets, assetPath);
    }

    @Override
    public Class<ParcelFileDescriptor> a() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void c(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override
    public Object d(AssetManager assets, String assetPath) throws IOException {
        // AssetManager.openFd only works for assets stored uncompressed, and throws otherwise.
        return assets.openFd(assetPath).getParcelFileDescriptor();
    }
}
