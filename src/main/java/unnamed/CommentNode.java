/*
 * A comment node that renders as "<!--data-->", indented only when pretty printing is on; it
 * writes nothing on close, and its toString is its outer HTML.
 */
package unnamed;

import java.io.IOException;

public class CommentNode extends Node {
    public CommentNode(String data) {
        this.value = data;
    }

    @Override
    public void outerHtmlHead(Appendable accum, int depth, HtmlDocument.OutputSettings out) throws IOException {
        if (out.prettyPrint) {
            indent(accum, depth, out);
        }
        accum.append("<!--").append(getData()).append("-->");
    }

    /**
     * A comment has no closing tag, so nothing is written after the head.
     */
    @Override
    public void outerHtmlTail(Appendable appendable, int depth, HtmlDocument.OutputSettings options) {
    }

    @Override
    public String toString() {
        return outerHtml();
    }

    @Override
    public String nodeName() {
        return "#comment";
    }
}
