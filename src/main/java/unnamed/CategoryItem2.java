/*
 * Serializable holder whose three public fields map to JSON keys through Gson SerializedName
 * annotations. isSubscribed is a boxed Boolean, so it can be null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryItem2 implements Serializable {
    @SerializedName("categoryId")
    public String categoryId;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("isSubscribed")
    public Boolean isSubscribed;
    private static final long serialVersionUID = -4768402624557828348L;
}
