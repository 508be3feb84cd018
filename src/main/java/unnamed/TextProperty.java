/*
 * Holds six color strings, a background and a text color for each of the menu, focus and active
 * states. toString renders them as a single line in braces, with each field labelled by name.
 */
package unnamed;

public class TextProperty {

    public String menuColor;
    public String menuTextColor;
    public String focusColor;
    public String focusTextColor;
    public String activeColor;
    public String activeTextColor;

    @Override
    public String toString() {
        // menuColor is appended directly after its label without quotes. The labels of the other
        // five end in an opening single quote.
        StringBuilder sb = StringBuilders.newBuilder("TextProperty{menuColor=");
        sb.append(this.menuColor);
        sb.append(", menuTextColor='");
        StringBuilders.appendField(sb, this.menuTextColor, '\'', ", focusColor='");
        StringBuilders.appendField(sb, this.focusColor, '\'', ", focusTextColor='");
        StringBuilders.appendField(sb, this.focusTextColor, '\'', ", activeColor='");
        StringBuilders.appendField(sb, this.activeColor, '\'', ", activeTextColor='");
        sb.append(this.activeTextColor);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
