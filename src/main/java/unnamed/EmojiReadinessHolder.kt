/*
 * Gives Compose code a boolean state that turns true once emoji support finishes loading.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.emoji2.text.EmojiCompat

internal class EmojiReadinessHolder : ReadinessProvider {

    /**
     * Stays null until EmojiCompat is configured, because createReadyState calls EmojiCompat.get.
     */
    var readyState: State<Boolean>? = if (EmojiCompat.isConfigured()) createReadyState() else null

    fun createReadyState(): State<Boolean> {
        val emojiCompat = EmojiCompat.get()
        val readyState = when {
            // If loading already succeeded, a fixed true holder is used; otherwise a false state
            // is returned and the callback flips it.
            emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED -> BooleanValueHolder(true)
            else -> mutableStateOf(false).apply {
                emojiCompat.registerInitCallback(object : EmojiCompat.InitCallback() {
                    override fun onFailed(throwable: Throwable?) {
                        this@EmojiReadinessHolder.readyState = ArrayUtils
                    }

                    override fun onInitialized() {
                        // Setting the state that was already handed out lets current readers see
                        // true.
                        this@apply.value = true
                        this@EmojiReadinessHolder.readyState = BooleanValueHolder(true)
                    }
                })
            }
        }

        return readyState
    }
}
