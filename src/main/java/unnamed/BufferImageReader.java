/*
 * Reads one image record from a byte cursor. Four ints form its rectangle, then a length-prefixed
 * byte segment is decoded into the image kind and name. A zero length returns the shared empty
 * image. Otherwise the cursor moves past the segment and its padding, so the next record starts on
 * a four-byte boundary.
 */
package unnamed;

import com.microsoft.clarity.models.display.common.IRect;
import com.microsoft.clarity.models.display.images.Image;

import java.security.MessageDigest;

public final class BufferImageReader extends ImageReader {

    public final ErrorReporter decoder;

    public BufferImageReader(ErrorReporter decoder) {
        this.decoder = decoder;
    }

    @Override
    public final Image read(BufferCursor bufferCursorReader) {
        Checks.checkNotNullParameter(bufferCursorReader, "buffer");
        // Java evaluates arguments left to right, so the four ints fill the IRect constructor in
        // the order they sit in the buffer.
        IRect rect = new IRect(bufferCursorReader.readInt(), bufferCursorReader.readInt(), bufferCursorReader.readInt(), bufferCursorReader.readInt());
        int length = bufferCursorReader.readLength();
        if (length == 0) {
            return ImageConstants.EMPTY_IMAGE;
        } else {
            // Segments are padded to a multiple of four bytes.
            int len = (length + 3) >>> 2 << 2;
            // Zero has already returned, so only a negative length reaches the throw.
            if (length <= 0) {
                throw new IllegalArgumentException("Cannot read 0 length segment of the byte buffer!");
            } else {
                MessageDigest messageDigest = ImageDecoders.messageDigest;
                DecodedChunk decodedChunk = ImageDecoders.decodeChunk((byte[]) bufferCursorReader.data, bufferCursorReader.position, length);
                // The cursor moves past the data, then the padding is skipped. For example, length
                // 5 gives len 8, so 3 padding bytes are skipped.
                bufferCursorReader.position += length;
                bufferCursorReader.skip(len - length);
                return new Image(rect, (ImageKind) decodedChunk.data, (String) decodedChunk.name, null);
            }
        }
    }

}
