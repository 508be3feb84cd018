/*
 * Cancels the scope that NodeUtils returns for this input handler.
 */
package unnamed

fun InputHandler.cancelScope() {
    NodeUtils.scopeOf(this).cancel()
}
