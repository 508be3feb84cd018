/*
 * Decodes T into a Resource<Z> at a given width and height; handles tells whether decode applies
 * to the data.
 */
package unnamed;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
   Resource<Z> decode(T data, int width, int height, EncodeOptions options) throws IOException;

   boolean handles(T data, EncodeOptions options) throws IOException;
}
