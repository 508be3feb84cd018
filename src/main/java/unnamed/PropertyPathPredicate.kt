/*
 * Tests an object by casting it to StringMapper, resolving a value along the property path and
 * requiring every predicate to accept that value.
 */
package unnamed

internal class PropertyPathPredicate(private val propertyPath : List<String>, private val predicates : List<(Any) -> Boolean>) :
	(Any?) -> Boolean {

	override fun invoke(o : Any?) : Boolean {
		// Null input returns false. A non-null object of another type makes the cast throw
		// ClassCastException.
		val node = o as StringMapper? ?: return false
		val value = node.parseStrings(propertyPath) ?: return false
		// With no predicates, any resolved value matches.
		var matches = true

		for(predicate in predicates) {
			matches = predicate(value)
			if(!matches) { break }
		}
		return matches
	}
}
