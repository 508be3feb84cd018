/*
 * Supplies the log message for an engine that is not OptimisedRhinoEngineImplementation.
 */
package unnamed

object NonOptimisedEngineMessage : Function0<String> {
    override fun invoke(): String = "Using non-optimised engine"
}
