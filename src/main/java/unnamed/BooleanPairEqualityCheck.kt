/*
 * Compares two pairs by their first members only, treating each as a Boolean.
 */
package unnamed

object BooleanPairEqualityCheck : (Pair<*, *>, Pair<*, *>) -> Boolean {
    override fun invoke(old: Pair<*, *>, new: Pair<*, *>): Boolean {
        // Throws if either first member is null or not a Boolean, and the second members are never
        // looked at.
        val firstMember = old.first as Boolean
        val secondMember = new.first as Boolean
        return firstMember == secondMember
    }
}
