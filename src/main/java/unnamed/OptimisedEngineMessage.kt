/*
 * Supplies the log message for an OptimisedRhinoEngineImplementation engine.
 */
package unnamed

object OptimisedEngineMessage : Function0<String> {
    override fun invoke(): String = "Using optimised engine"
}
