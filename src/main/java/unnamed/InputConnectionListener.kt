/*
 * Callbacks through which an input connection reports selection and composition changes,
 * batch-edit bounds, closing and extracted text.
 */
package unnamed

import android.view.inputmethod.ExtractedText

internal interface InputConnectionListener {
    fun updateSelection(selectionStart: Int, selectionEnd: Int, compositionStart: Int, compositionEnd: Int)
    fun beginBatchEdit()
    fun endBatchEdit()
    fun closeConnection()
    fun updateExtractedText(token: Int, text: ExtractedText)
}
