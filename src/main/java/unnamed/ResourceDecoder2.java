/*
 * A decoder of resources that can also supply an encoder for given options.
 */
package unnamed;

public interface ResourceDecoder2<T> extends Decoder<Resource<T>> {

	Encoder getEncoder(EncodeOptions encodeOptions);
}
