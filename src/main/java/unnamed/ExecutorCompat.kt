/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) by reflection once, when
 * the object is first used, and keeps null if the lookup throws anything.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.ScheduledThreadPoolExecutor

internal object ExecutorCompat {

    // Null where ScheduledThreadPoolExecutor lacks setRemoveOnCancelPolicy
    internal val removeOnCancelPolicy: Method? = try {
        ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType)
    } catch (e: Throwable) {
        null
    }
}
