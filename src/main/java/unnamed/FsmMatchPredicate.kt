/*
 * Tests a property object by resolving path ps and reading the result as a string, then
 * keyword-matching that string with the automaton. Any null step yields false.
 */
package unnamed

class FsmMatchPredicate(
    private val ps: List<String>,
    private val owner: PropertyQueries<Any?>,
    private val fsm: KeywordAutomaton
) :
    (StringMapper<Any?>?) -> Boolean {
    override fun invoke(propertyObject: StringMapper<Any?>?): Boolean {
        val target = propertyObject ?: return false

        val value = target.parseStrings(ps) ?: return false

        val text = PropertyQueries.getString(owner, value) ?: return false

        return owner.matchesKeyword(fsm, text)
    }
}
