/*
 * Holds a link's text styling, URL, title and action description; the getter returns "activate"
 * when no action description was set.
 */
package unnamed;

public class LinkProperty {
    public TextProperty2 linkTextProperty= new TextProperty2();
    public String url;
    public String actionDescription;
    public String linkTitle;

    public String getActionDescription() {
        return actionDescription == null ? "activate" : actionDescription;
    }

    @Override
    public String toString() {
        return "LinkProperty{" +
                "linkTextProperty=" + linkTextProperty + "url=" + url +
                "actionDescription=" + actionDescription +
                '}';
    }
}
