/*
 * Joins the Provider and Source contracts and exposes a provided value.
 */
package unnamed

interface Provider3 : Provider, Source {
    fun provided(): ProvidedValue
}
