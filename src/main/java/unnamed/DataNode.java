/*
 * Represents a node that holds only raw text, rendered unchanged: its output head appends the
 * whole data, its tail appends nothing, and toString returns the complete outer HTML.
 */
package unnamed;

import java.io.IOException;

/**
 * A node with only raw data.
 */
public class DataNode extends Node {

    public DataNode(String data) {
        this.data = data;
    }

    @Override
    public String nodeName() {
        return "#data";
    }

    @Override
    public void outerHtmlHead(Appendable accum, int depth, OutputSettings.Options out) throws IOException {
        accum.append(getWholeData());
    }

    @Override
    public void outerHtmlTail(Appendable accum, int depth, OutputSettings.Options out) { /* Not Used */ }


    @Override
    public String toString() {
        return outerHtml();
    }
}
