/*
 * A function object that always returns the same fixed log text, available as a shared instance.
 */
package unnamed

class UpdateUserMessage : () -> String {

    override fun invoke(): String {
        return "StateSyncManager - update user"
    }

    companion object {
        @JvmField
        val instance = UpdateUserMessage()
    }
}
