/*
 * Serializes a Kotlin Pair under a class descriptor named kotlin.Pair with two elements, first and
 * second, described by the key and value serializers. f and g take a pair apart, and h builds one
 * back from a key and a value.
 */
package unnamed

class PairSerializer<K : Any?, V : Any?>(
    keySerializer: TypedSource<K>,
    valueSerializer: TypedSource<V>
) : KeyValueSerializer<K, V, Pair<K, V>>(keySerializer, valueSerializer) {
    override val descriptor: SerialDescriptor =
        Objects2.buildClassSerialDescriptor(
            "kotlin.Pair",
            arrayOf<SerialDescriptor>()
        ) {
            this.element(
                "first",
                keySerializer.descriptor
            )
            this.element(
                "second",
                valueSerializer.descriptor
            )
        }

    override fun Pair<K, V>.f(): K = this.first

    override fun Pair<K, V>.g(): V = this.second

    override fun h(key: K, value: V): Pair<K, V> = Pair(key, value)
}
