package unnamed

/**
 * Returns [shortCircuit] as soon as one of [fs] yields it, otherwise its negation.
 */
class BoolLoopPredicate(private val fs: List<Function1<Any?, Boolean>>, private val shortCircuit: Boolean) :
    (Any?) -> Boolean {

    override fun invoke(o: Any?): Boolean {
        // Functions run in list order, and the loop stops at the first match. An empty list
        // returns the negation of shortCircuit.
        for (i in fs.indices) {
            if(fs[i].invoke(o) == shortCircuit){
                return shortCircuit
            }
        }
        return shortCircuit.not()
    }
}
