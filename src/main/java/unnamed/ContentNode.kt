/*
 * Interface for a Node that also exposes its Content and Layout.
 */
package unnamed

interface ContentNode : Node {

    fun getContent(): Content

    fun getLayout(): Layout
}
