/*
 * Forwards log calls at four levels to every LogTree in the shared trees array through the single
 * LogForest FOREST, which the companion helpers call. Tags are kept in each tree's ThreadLocal, so
 * they apply per thread.
 */
package unnamed

class Logger {
    abstract class LogTree {

        abstract fun logVerbose(message: String?, vararg args: Any?)
        abstract fun logDebug(message: String?, vararg args: Any?)
        abstract fun logWarning(t: Throwable?, message: String?, vararg args: Any?)
        abstract fun logError(t: Throwable?, message: String?, vararg args: Any?)

        /** Per-thread tag, set through [LogForest.setTagForAll]. */
         val explicitTag = ThreadLocal<String>()

        fun e(message: String?, vararg args: Any?) = logError(null, message, *args)
    }

    /**
     * A [LogTree] that delegates to zero or more other [LogTree] instances.
     */
    class LogForest : LogTree(){
        /**
         * Reads trees at call time; when the array is empty, each message is dropped.
         */
        override fun logVerbose(message: String?, vararg args: Any?) {for (tree in trees) {tree.logVerbose(message,*args)}}
        override fun logDebug(message: String?, vararg args: Any?) {for (tree in trees) {tree.logDebug(message,*args)}}
        override fun logWarning(t: Throwable?, message: String?, vararg args: Any?) {for (tree in trees) {tree.logWarning(t, message,*args)}}
        override fun logError(t: Throwable?, message: String?, vararg args: Any?) {for (tree in trees) {tree.logError(t, message,*args)}}
        /**
         * Only the trees present now get the tag, and only for the calling thread.
         */
        fun setTagForAll(tag: String?): LogTree {for (tree in trees) {tree.explicitTag.set(tag)} ; return  this }
    }


    companion object {
        val FOREST = LogForest()
        /**
         * Volatile, so every thread sees a replaced array on its next log call.
         */
        @Volatile var trees = arrayOf<LogTree>()

        /** Sets the tag of the next log calls, on every tree. */
        fun tag(tag: String?): LogTree = FOREST.setTagForAll(tag)
        fun log(message: String?, vararg args: Any?) = FOREST.logDebug(message, *args)
        fun logError(message: String?, vararg args: Any?) = FOREST.logError(null, message, *args)
    }
}
