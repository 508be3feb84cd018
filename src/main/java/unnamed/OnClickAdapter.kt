/*
 * Wraps onClick as a no-argument function that only calls it.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class OnClickAdapter(
    val onClick: Function0<Unit>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        onClick()
    }
}
