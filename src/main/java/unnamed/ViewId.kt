/*
 * Wraps a string as an identifier whose equality and hash come only from that string.
 */
package unnamed

class ViewId(val s: String) {

    override fun equals(other: Any?): Boolean {
        return s == (other as? ViewId)?.s
    }

    override fun hashCode(): Int {
        return s.hashCode()
    }
    override fun toString(): String {
        return "ViewId(s=$s)"
    }
}
