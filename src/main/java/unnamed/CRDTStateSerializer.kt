/*
 * Serializes CRDTState by going through a JSON element tree in both directions, so the actual
 * encoding and decoding are done by JsonElement's own serializer. On write, the state is converted
 * by CRDTStateConverter and then encoded as a JSON element. On read, the decoded element is handed
 * to CRDTStateParser.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

internal object CRDTStateSerializer : KSerializer<CRDTState> {
    override val descriptor: SerialDescriptor

    // Wraps the JSON element descriptor under the "CRDTState" serial name.
    init {
        // Each require below throws IllegalArgumentException when its check fails, so a failure
        // surfaces when this object is first initialized.
        val original: SerialDescriptor = JsonElement.serializer().descriptor
        require(!"CRDTState".isBlank()) { "Blank serial names are prohibited" }
        require(original.kind !is PrimitiveKind) {
            "For primitive descriptors please use 'PrimitiveSerialDescriptor' instead"
        }
        // The wrapper's name must differ from the wrapped descriptor's name.
        require("CRDTState" != original.serialName) {
            "The name of the wrapped descriptor (CRDTState) cannot be the same as the name of the original descriptor (${original.serialName})"
        }
        descriptor = WrappedSerialDescriptor("CRDTState", original)
    }

    override fun serialize(encoder: Encoder, value: CRDTState) {
        // The state is converted in two steps, fromState and then toJson, before it is written.
        val json: JsonElement =
            CRDTStateConverter.toJson(CRDTStateConverter.fromState(value))
        encoder.encodeSerializableValue(JsonElement.serializer(), json)
    }

    override fun deserialize(decoder: Decoder): CRDTState {
        return CRDTStateParser.parseElement(decoder.decodeSerializableValue(JsonElement.serializer()))
    }
}
