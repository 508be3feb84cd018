/*
 * i() returns the primitive's i() text plus "Array", so "Int" becomes "IntArray".
 */
package unnamed

class PrimitiveArrayType(
        primitive: AnnotatedDescriptor
) : BaseType(
        primitive,
        null
) {

    val typeName = "${primitive.i()}Array"

    override fun i(): String = typeName
}
