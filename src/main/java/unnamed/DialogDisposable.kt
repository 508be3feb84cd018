/*
 * Disposes a dialog by dismissing it, then disposing its disposer.
 */
package unnamed

internal class DialogDisposable(private val dialog: DialogWrapper) : Disposable2 {
    override fun dispose() {
        dialog.dismiss()
        dialog.disposer.dispose()
    }
}
