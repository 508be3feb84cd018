/*
 * Function object that calls getNativeStateSyncJson on its receiver with a string and returns the
 * result.
 */
package unnamed

import com.welredor.android.engine.api.ScriptApi

class NativeStateSyncJsonFunction(receiver: Any?) :
    io1(
        1,
        receiver,
        ScriptApi::class.java,
        "getNativeStateSyncJson",
        "getNativeStateSyncJson(Ljava/lang/String;)Lio/reactivex/Single;",
        0
    ),
    (String) -> Any {
    /**
     * Throws ClassCastException if the receiver passed to the constructor is not a ScriptApi.
     */
    override fun invoke(p0: String): Any = (this.receiver as ScriptApi).getNativeStateSyncJson(p0)
}
