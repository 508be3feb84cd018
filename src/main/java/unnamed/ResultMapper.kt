/*
 * Stateless function object that hands each result to ResultBox.boxResult and returns what it
 * gives back.
 */
package unnamed

object ResultMapper : Function1<Any, Any?> {

    override fun invoke(result: Any): Any? {
        return ResultBox.boxResult(result)
    }
}
