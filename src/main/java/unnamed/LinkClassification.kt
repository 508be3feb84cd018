/*
 * Labels a link as Applink or Unclassified, with any name appended in parentheses, as in
 * Applink(x).
 */
package unnamed

class LinkClassification(val name: String?, val isApplink: Boolean) {

    override fun toString(): String {
        var str = if (isApplink) "Applink" else "Unclassified"
        if (name != null) {
            str = "$str($name)"
        }
        return str
    }
}
