package unnamed

object BooleanPairEqualityCheck : (Pair2<*, *>, Pair2<*, *>) -> Boolean {
    override fun invoke(old: Pair2<*, *>, new: Pair2<*, *>): Boolean {
        // Compares first members only; a non-Boolean first fails the cast.
        val firstMember = old.first as Boolean
        val secondMember = new.first as Boolean
        return firstMember == secondMember
    }
}
