/*
 * Singleton function that is true only for a non-empty list.
 */
package unnamed

object NonEmptyListPredicate : (List<*>) -> Boolean {
    override fun invoke(input: List<*>) = input.isNotEmpty()
}
