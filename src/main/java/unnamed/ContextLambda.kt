/*
 * A one-argument function that holds a context and returns -10 for every input.
 */
package unnamed

import android.content.Context

class ContextLambda(val context: Context) : Function1<Int, Int> {

    override fun invoke(value: Int): Int {
        return -10
    }
}
