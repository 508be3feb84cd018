/*
 * Serializable holder whose single string field Gson maps to the JSON key filter_options.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilterOptions implements Serializable {

    private static final long serialVersionUID = 2570830154410312658L;

    @SerializedName("filter_options")
    private String filterOptionsLink;

}
