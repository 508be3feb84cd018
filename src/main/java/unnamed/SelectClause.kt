/*
 * Holds a clause object and three functions and exposes them through Handle's properties under
 * other names: processResFunc as initialTransform, onCancellation as exitTransform, regFunc as
 * sizeTransform, and clauseObject as state.
 */
package unnamed

class SelectClause<Q> (
    val clauseObject: Any,
    val regFunc: Function3<Any, ClauseSelector<*>, Any,Unit>,
    val processResFunc: Function3<Any, Any, Any,Any>,
    val onCancellation: Function3<ClauseSelector<*>, Any, Any, Function1<Throwable, Unit>>
): Handle<Q> {
    override val initialTransform: Function3<Any, Any, Any, Any>
        get() = processResFunc
    override val exitTransform: Function3<ClauseSelector<*>, Any, Any, Function1<Throwable, Unit>>
        get() = onCancellation
    override val sizeTransform: Function3<Any, ClauseSelector<*>, Any, Unit>
        get() = regFunc
    override val state: Any
        get() = clauseObject



}
