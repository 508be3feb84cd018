/*
 * Bundles what an image source loader needs: header parsers, a cursor provider as resource source,
 * a keyed bitmap pool, a content resolver and options. Every instance made through the constructor
 * shares the one static default options object created when the class loads.
 */
package unnamed;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public class ImageSourceLoader {
    public static final LoaderOptions defaultOptions;
    public final TypedKeyStore bitmapPool;
    public final ContentResolver contentResolver;
    public final LoaderOptions options;
    public final List<ImageHeaderParser> parsers;
    public final CursorProvider resourceSource;

    public ImageSourceLoader(final List<ImageHeaderParser> parsers, final CursorProvider resourceSource, final TypedKeyStore bitmapPool, final ContentResolver contentResolver) {
        // Options are not a constructor argument, so each loader gets the shared defaults.
        this.options = ImageSourceLoader.defaultOptions;
        this.resourceSource = resourceSource;
        this.bitmapPool = bitmapPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
    
    static {
        defaultOptions = new LoaderOptions();
    }

}
