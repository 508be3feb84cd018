/*
 * Text display settings with a string show flag and a debug string form.
 */
package unnamed;

public class TextProperty2 {
    public FontProperty fontProperty = new FontProperty();

    public String text;
    public String textAlignment;
    public String textColor;
    public String showText;
    public int index;

    public boolean isShowText() {
        // The flag is true only when showText equals "true" ignoring case; null or any other text
        // gives false.
        return String.valueOf(true).equalsIgnoreCase(showText);
    }

    @Override
    public String toString() {
        // The debug form lists the font property and alignment, color, show and text values, each
        // quoted.
        StringBuilder builder = StringBuilders.create("TextProperty{fontProperty=");
        builder.append(fontProperty);
        builder.append(", textAlignment='");
        StringBuilders.appendValue(builder, textAlignment, '\'', ", textColor='");
        StringBuilders.appendValue(builder, textColor, '\'', ", showText='");
        StringBuilders.appendValue(builder, showText, '\'', ", text='");
        return builder.append(text).append('\'').append('}').toString();
    }
}
