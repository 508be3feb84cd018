package unnamed

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Lets a Kotlin function serve as a Play services task's success listener.
 */
class SuccessListenerWrapper<T>(private val block: (T) -> Unit) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        block(result)
    }
}
