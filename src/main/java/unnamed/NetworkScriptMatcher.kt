/*
 * Predicate that is true only for a string equal to networkScript.
 */
package unnamed

internal class NetworkScriptMatcher(val networkScript: String) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return it == networkScript
    }
}
