/*
 * Receives the outcome of an operation: a RESULT on success, a cancel, or a FacebookException on
 * error.
 */
package unnamed

import com.facebook.FacebookException

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}
