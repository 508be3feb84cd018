package unnamed;

import java.io.Serializable;

public class RenderedContent implements Serializable {
    /**
     * The fixed serialVersionUID keeps already serialized instances readable after this class
     * changes.
     */
    private static final long serialVersionUID = -7961880646800907286L;

    @kn4("rendered")
    public String rendered;

    @kn4("content_url")
    public String contentUrl;
}
