/*
 * Predicate that accepts a BrandPositionRange only when its alias map equals the given aliases.
 */
package unnamed

internal class AliasFilter(private val aliases: Map<String, String>) : (BrandPositionRange) -> Boolean {
    override fun invoke(pi: BrandPositionRange): Boolean {
        return pi.aliasMap() == aliases
    }
}
