/*
 * Wraps a ByteBuffer source in an ImageDecoder.Source and passes it, with the requested width,
 * height and options, to a shared BitmapImageDecoder that builds the Resource.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes {@link ByteBuffer}s using Android's {@link ImageDecoder}.
 */
public final class ByteBufferImageDecoder implements ResourceDecoder {
    public final BitmapImageDecoder decoderHelper = new BitmapImageDecoder();

    @Override
    public Resource decode(
            Object source, int width, int height,
            EncodeOptions options)
            throws IOException {
        // The cast means decode takes only ByteBuffer sources.
        ImageDecoder.Source decodeSource = ImageDecoder.createSource((ByteBuffer) source);
        return decoderHelper.decode(decodeSource, width, height, options);
    }

    @Override
    public boolean handles(Object source, EncodeOptions options) throws IOException {
        // Accepts every source and options without inspecting them.
        return true;
    }
}
