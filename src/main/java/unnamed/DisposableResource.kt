/*
 * Declares a single dispose method that implementers must provide.
 */
package unnamed

interface DisposableResource {

    fun dispose()
}
