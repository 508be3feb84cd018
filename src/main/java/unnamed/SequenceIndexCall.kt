/*
 * Defers a search of the input from startIndex until invoked, returning the owner's result.
 */
package unnamed

public class SequenceIndexCall(private val owner: IndexSearch, private val input: CharSequence, private val startIndex: Int) : Function0<MatchResult?> {

    override fun invoke() = owner.search(input, startIndex)
}
