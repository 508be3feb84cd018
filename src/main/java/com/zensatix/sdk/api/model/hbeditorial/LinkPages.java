package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.common.BaseLink;

/**
 * The "_links" of a paged list. next is null on the last page.
 */
public class LinkPages implements Serializable {

    @SerializedName("self")
    public Link self;

    @SerializedName("first")
    public Link first;

    @SerializedName("last")
    public Link last;

    @SerializedName("next")
    public Link next;

    @SerializedName("previous")
    public Link previous;

    /** The full list a section of a page shows the start of (trading post drops). */
    @SerializedName("see_more")
    public BaseLink seeMore;

    public Link getSelf() {
        return self;
    }

    public Link getNext() {
        return next;
    }
}
