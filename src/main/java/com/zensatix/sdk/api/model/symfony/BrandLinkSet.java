/*
 * Wraps the "self" link of a brand resource as a LinkContainer for Gson decoding.
 */
package com.zensatix.sdk.api.model.symfony;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BrandLinkSet implements Serializable{

  private static final long serialVersionUID = 7211674850457609885L;

  /**
   * Null when the JSON lacks a "self" entry.
   */
  @SerializedName("self")
  public LinkContainer self;

  public BrandLinkSet() {

  }

  public LinkContainer getSelf() {
    return self;
  }

  public void setSelf(LinkContainer self) {
    this.self = self;
  }
}
