/*
 * Supplies the JSON text of an empty object.
 */
package unnamed

object EmptyObjectSupplier : Function0<String> {
    override fun invoke() = "{}"
}
