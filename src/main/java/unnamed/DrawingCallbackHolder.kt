/*
 * Base for drawers that draw and can fire an optional callback.
 */
package unnamed

abstract class DrawingCallbackHolder {
    open var callback: (() -> Unit)? = null

    abstract fun draw(scope: DrawingScope)

    fun invokeCallback() {
        callback?.invoke()
    }
}
