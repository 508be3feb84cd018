/*
 * Describes a node in a category tree, with its parent link, its list of names and an optional
 * item collection.
 */
package unnamed

interface CategoryNode {
    val parent: CategoryNode?
    val names: List<String>
    val collection: ItemCollection?
}
