/*
 * A function that returns a new mutable list holding the input list's elements.
 */
package unnamed

val ListCopyMapper: (List<Any?>) -> List<Any?> = { it.toMutableList() }
