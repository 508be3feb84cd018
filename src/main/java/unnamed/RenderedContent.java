/*
 * Serializable holder for two strings, which Gson maps from the JSON keys rendered and
 * content_url.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RenderedContent implements Serializable {
    private static final long serialVersionUID = -7961880646800907286L;

    @SerializedName("rendered")
    public String rendered;

    @SerializedName("content_url")
    public String contentUrl;
}
