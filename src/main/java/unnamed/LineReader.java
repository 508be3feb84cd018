/*
 * Reads text lines from an InputStream through an 8192-byte buffer, splitting on '\n' and dropping
 * one '\r' right before it, then decodes each line with the given charset. readLine and close both
 * lock on the stream, and a null buffer marks the reader as closed. pos and end mark the unread
 * bytes between calls.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public final InputStream in;
    public final Charset charset;

    public byte[] buffer;

    public int pos;

    public int end;

    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(CharsetUtil.DEFAULT_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;

        buffer = new byte[8192];
    }

    public final void fill() throws IOException {
        int result = in.read(buffer, 0, buffer.length);
        // End of stream is reported as EOFException, and pos and end keep their old values.
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }

    @Override
    public void close() throws IOException {
        synchronized (in) {
            if (buffer != null) {
                buffer = null;
                in.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (in) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            if (pos >= end) {
                fill();
            }

            // Example: bytes "ab\r\ncd" at pos 0 hit '\n' at index 3; the '\r' at index 2 sets
            // lineEnd to 2, so "ab" is returned and pos becomes 4.
            for (int i = pos; i != end; ++i) {
                if (buffer[i] == '\n') {
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {

                @Override
                public String toString() {
                    // Strips a '\r' that ended the previous buffer when the '\n' arrives at the
                    // start of the next fill.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buffer, pos, end - pos);

                // With end = -1, if fill() throws, the next readLine refills instead of returning
                // bytes already copied to out. A last line with no '\n' ends in EOFException and
                // is not returned.
                end = -1;
                fill();

                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
