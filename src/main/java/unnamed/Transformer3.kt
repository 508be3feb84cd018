/*
 * Abstract transform step whose toString adds ArrayUtils.hexAddress to the class name.
 */
package unnamed

abstract class Transformer3 {
    abstract fun transform(obj: Any?): Any?
    override fun toString(): String {
        return javaClass.getSimpleName() + "@" + ArrayUtils.hexAddress(this)
    }
}
