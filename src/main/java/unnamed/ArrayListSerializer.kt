/*
 * Describes an ArrayList serializer over the given element descriptor, reporting a fixed serial
 * name.
 */
package unnamed

class ArrayListSerializer(elementDesc: AnnotatedDescriptor) :
    BaseType(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.ArrayList"
}
