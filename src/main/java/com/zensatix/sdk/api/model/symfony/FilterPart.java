/*
 * Represents one facet of a search filter as decoded by Gson. A facet is either a list of terms or
 * a set of ranges, marked by the "_type" key, and it carries "missing" and "total" counts. The
 * list fields start empty, and both list setters turn null into a new empty list, so a facet built
 * through them never holds a null list.
 */
package com.zensatix.sdk.api.model.symfony;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FilterPart implements Serializable {

    private static final long serialVersionUID = 2323118608123740362L;

    /**
     * Gson matches these constant names against the JSON text, so renaming one stops that value
     * from decoding.
     */
    public enum FacetType {
        terms,
        range
    }

    /**
     * JSON key "_type"; it says whether ranges or contentList carries the facet's data.
     */
    @SerializedName("_type")
    public FacetType filterName;

    /**
     * Starts as an empty list, so a facet decoded without a "ranges" key still gives an empty
     * list.
     */
    @SerializedName("ranges")
    public ArrayList<Range> ranges = new ArrayList<Range>();

    /**
     * Defaults to 0 when the key is absent.
     */
    @SerializedName("missing")
    public int missing;

    @SerializedName("total")
    public int total;

    /**
     * JSON key "terms"; like ranges, it starts empty.
     */
    @SerializedName("terms")
    public ArrayList<TermWrap> contentList = new ArrayList<TermWrap>();

    /**
     * Constructor
     */
    public FilterPart() {
    }

    public ArrayList<TermWrap> getContentList() {
        return contentList;
    }

    public FacetType getFilterName() {
        return filterName;
    }

    public int getMissing() {
        return missing;
    }

    public ArrayList<Range> getRanges() {
        return ranges;
    }

    public int getTotal() {
        return total;
    }

    public void setContentList(ArrayList<TermWrap> contentList) {
        this.contentList = contentList == null ? new ArrayList<TermWrap>() : contentList;
    }

    public void setFilterName(FacetType filterName) {
        this.filterName = filterName;
    }

    public void setMissing(int missing) {
        this.missing = missing;
    }

    public void setRanges(ArrayList<Range> ranges) {
        this.ranges = ranges == null ? new ArrayList<Range>() : ranges;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
