/*
 * Decodes a search response: the paginated posts, the searched keyword and ad-targeting data under
 * "_meta".
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;

public class ResponsePostFromSearch {

  @SerializedName("posts")
  public PostsObject posts;

  @SerializedName("keyword")
  public String keyword_search;

  @SerializedName("_meta")
  public AdTargetingListObject adTargetingListObject;
}
