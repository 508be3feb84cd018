/*
 * Creates transports that share one transport context and event-store factory, but only for
 * encodings in the set given at construction. create checks the requested encoding against that
 * set. A match returns a new EventTransport with the name, encoding and payload transformer. Any
 * other encoding raises an IllegalArgumentException whose message names both the requested and the
 * supported encodings.
 */
package unnamed;

import java.util.Set;

public final class EncodingTransportFactory implements TransportFactory {
    public final Set<Encoding> supportedEncodings;
    public final TransportContext transportContext;
    public final EventStoreFactory eventStoreFactory;

    public EncodingTransportFactory(
            Set<Encoding> supportedEncodings,
            TransportContext transportContext,
            EventStoreFactory eventStoreFactory) {
        this.supportedEncodings = supportedEncodings;
        this.transportContext = transportContext;
        this.eventStoreFactory = eventStoreFactory;
    }

    @Override
    public <T> Transport<T> create(
            String transportName,
            Class<T> payloadType,
            Encoding encoding,
            Transformer<T, byte[]> payloadTransformer) {
        // Membership is decided by the set's contains method, so what counts as supported follows
        // the equality of the Encoding objects in the set.
        if (supportedEncodings.contains(encoding)) {
            return new EventTransport<>(
                    transportContext,
                    transportName,
                    encoding,
                    payloadTransformer,
                    eventStoreFactory);
        }

        throw new IllegalArgumentException(
                String.format(
                        "%s is not supported byt this factory. Supported encodings are: %s.",
                        encoding, supportedEncodings));
    }
}
