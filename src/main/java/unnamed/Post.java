/*
 * Gson field mapping for a post: each field is bound to a JSON key through SerializedName, and
 * dates, rendered text and link lists are read into typed fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.zensatix.sdk.api.model.common.BaseLink;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Post extends SerializableBase {
    @SerializedName("date_gmt")
    public Date date;

    @SerializedName("format")
    public String format;

    @SerializedName("guid")
    public RenderedText guid;

    @SerializedName("link")
    public String link;

    /**
     * Accepts either "id" or "ID" in the incoming JSON.
     */
    @SerializedName(alternate = {"ID"}, value = "id")
    public long id;

    @SerializedName("modified_gmt")
    public Date modified;

    @SerializedName("ping_status")
    public String pingStatus;

    /**
     * The JSON key is "type", even though the Java field is named post.
     */
    @SerializedName("type")
    public String post;

    @SerializedName("slug")
    public String slug;

    @SerializedName("status")
    public String status;

    @SerializedName("title")
    public RenderedText title;

    @SerializedName("comment_status")
    public String commentStatus;

    @SerializedName("_links")
    public HashMap<String, ArrayList<BaseLink>> links = new HashMap<>();

    @SerializedName("content")
    public RenderedText content;

    @SerializedName("excerpt")
    public RenderedText excerpt;

    @SerializedName("template")
    public String template;


    /**
     * Fixed so that Java serialization keeps accepting stored instances after the field set
     * changes.
     */
    private static final long serialVersionUID = -1887451738418372010L;
}
