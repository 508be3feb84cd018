/*
 * A Closeable callback that receives one integer result through onResult.
 */
package unnamed

import java.io.Closeable

interface IntResultCallback: Closeable {

    fun onResult(result: Int)
}
