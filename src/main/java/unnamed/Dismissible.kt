/*
 * Extends DrawModifier2 with one extra operation, dismiss(), that implementers must provide.
 */
package unnamed

interface Dismissible : DrawModifier2 {
    fun dismiss()
}
