/*
 * Wraps a single-article response decoded by Gson: the post under "post" plus its widget breaks,
 * which stay null when the "widget_breaks" key is absent.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ResponseSingle {
  @SerializedName("post")
  public SingleArticle post;

  @SerializedName("widget_breaks")
  public ArrayList<WidgetBreaks> widgetBreaks;

  public ArrayList<WidgetBreaks> getWidgetBreaks() {
    return widgetBreaks;
  }

  public void setWidgetBreaks(ArrayList<WidgetBreaks> widgetBreaks) {
    this.widgetBreaks = widgetBreaks;
  }
}
