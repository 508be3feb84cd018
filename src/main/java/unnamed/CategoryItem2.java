package unnamed;

import java.io.Serializable;

public class CategoryItem2 implements Serializable {
    @JsonField("categoryId")
    public String categoryId;
    @JsonField("displayName")
    public String displayName;
    @JsonField("isSubscribed")
    public Boolean isSubscribed;
    /**
     * A fixed serial version keeps existing serialized instances readable after compatible
     * changes.
     */
    private static final long serialVersionUID = -4768402624557828348L;
}
