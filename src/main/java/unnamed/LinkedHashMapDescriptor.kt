/*
 * Key/value descriptor named kotlin.collections.LinkedHashMap, built from a key descriptor and a
 * value descriptor.
 */
package unnamed

class LinkedHashMapDescriptor(keyDesc: AnnotatedDescriptor, valueDesc: AnnotatedDescriptor)
    : KeyValueDescriptor("kotlin.collections.LinkedHashMap", keyDesc, valueDesc)
