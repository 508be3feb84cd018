/*
 * Serializable holder for one link, filled by Gson from the JSON key "href".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EndpointHref implements Serializable {
  private static final long serialVersionUID = -2713284159076086136L;

  @SerializedName("href")
  public String href;
}
