package unnamed;

import com.zensatix.sdk.api.model.common.BaseLink;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Serialized form; serialVersionUID must stay as it is for stored instances to keep reading.
 */
public class Post extends SerializableBase {
    @JsonName("date_gmt")
    public Date date;

    @JsonName("format")
    public String format;

    @JsonName("guid")
    public RenderedText guid;

    @JsonName("link")
    public String link;

    /**
     * Read from either "id" or "ID".
     */
    @JsonName(alternate = {"ID"}, value = "id")
    public long id;

    @JsonName("modified_gmt")
    public Date modified;

    @JsonName("ping_status")
    public String pingStatus;

    /**
     * Maps the JSON "type" key, despite the field name.
     */
    @JsonName("type")
    public String post;

    @JsonName("slug")
    public String slug;

    @JsonName("status")
    public String status;

    @JsonName("title")
    public RenderedText title;

    @JsonName("comment_status")
    public String commentStatus;

    /**
     * Starts as an empty map, not null.
     */
    @JsonName("_links")
    public HashMap<String, ArrayList<BaseLink>> links = new HashMap<>();

    @JsonName("content")
    public RenderedText content;

    @JsonName("excerpt")
    public RenderedText excerpt;

    @JsonName("template")
    public String template;


    private static final long serialVersionUID = -1887451738418372010L;
}
