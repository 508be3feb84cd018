/*
 * Predicate that accepts every value, null included.
 */
package unnamed

internal object ReturnTrueLambda:Function1<Any?,Boolean>{
    override fun invoke(value: Any?): Boolean {
        return true
    }
}
