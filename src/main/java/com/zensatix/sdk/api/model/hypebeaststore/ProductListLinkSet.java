/*
 * Gson-mapped link block of a product list page, holding the first, last and self links and the
 * sorting options on offer.
 */
package com.zensatix.sdk.api.model.hypebeaststore;

import com.zensatix.sdk.api.model.hypebeaststore.products.SortingOption;
import com.zensatix.sdk.api.model.symfony.LinkContainer;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ProductListLinkSet implements Serializable {

	private static final long serialVersionUID = 2550944294572641051L;

	@SerializedName("first")
	public LinkContainer first;

	@SerializedName("last")
	public LinkContainer last;

	@SerializedName("self")
	public LinkContainer self;

	/**
	 * Starts as an empty list. Gson creates this class through the no-argument constructor and
	 * only overwrites keys it finds, so a payload without sorting keeps the empty list. An
	 * explicit null value replaces it with null.
	 */
	@SerializedName("sorting")
	public ArrayList<SortingOption> sortingOptions = new ArrayList<SortingOption>();

	public LinkContainer getFirst() {
		return first;
	}

	public LinkContainer getLast() {
		return last;
	}

	public LinkContainer getSelf() {
		return self;
	}

	public ArrayList<SortingOption> getSortingOptions() {
		return sortingOptions;
	}

	public void setFirst(LinkContainer first) {
		this.first = first;
	}

	public void setLast(LinkContainer last) {
		this.last = last;
	}

	public void setSelf(LinkContainer self) {
		this.self = self;
	}

	/**
	 * No null check here, so passing null makes getSortingOptions return null.
	 */
	public void setSortingOptions(ArrayList<SortingOption> sortingOptions) {
		this.sortingOptions = sortingOptions;
	}

}
