package unnamed

/**
 * Registers a [TimeoutClause] with a [SelectClient]: with no time left the select is completed
 * at once, otherwise a [TimeoutAction] is scheduled on the context's delay and the returned
 * handle is attached to the select.
 */
public object SelectRegisterFunction : (Any?, Any?, Any?) -> Any? {
    override fun invoke(clause: Any?, select: Any?, param: Any?): Any? {
        val timeout = clause as TimeoutClause
        val client = select as SelectClient<*>
        // Zero or negative time completes at once, so nothing is scheduled and no handle is
        // attached.
        if (timeout.timeMillis <= 0L) {
            client.completeImmediately(Unit)
        } else {
            val action = TimeoutAction(client, timeout)
            // Throws ClassCastException for a client that is not a SelectRunner.
            client as SelectRunner<*>
            val context = client.context
            client.attachHandle(Delays.forContext(context).scheduleTimeout(timeout.timeMillis, action, context))
        }
        return Unit
    }
}
