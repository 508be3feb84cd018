/*
 * Marks objects that carry a readable and settable expanded flag.
 */
package unnamed

interface Expandable {
    var isExpanded: Boolean
}
