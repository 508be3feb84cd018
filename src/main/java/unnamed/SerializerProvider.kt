/*
 * Factory contract that produces a TypedSource for a given class reference.
 */
package unnamed

public interface SerializerProvider<T> {

    public fun createSerializer(clazz: ClassReference<Any>): TypedSource<T>
}
