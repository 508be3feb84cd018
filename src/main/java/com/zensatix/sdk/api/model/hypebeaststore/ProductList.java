/*
 * Gson-mapped page of a product listing. It holds paging counters (total, page, pages, limit),
 * facet filters, navigation links and an embedded item list. getProducts and getWishListItems read
 * through the embedded list, and hasNextPage compares the current page with the page count.
 */
package com.zensatix.sdk.api.model.hypebeaststore;

import com.zensatix.sdk.api.model.Alternative;
import com.zensatix.sdk.api.model.symfony.EmbeddedItemList;
import com.zensatix.sdk.api.model.symfony.FilterGroup;
import com.zensatix.sdk.api.model.symfony.WishListItem;
import com.zensatix.sdk.api.model.symfony.product.Product;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductList extends Alternative {

	private static final long serialVersionUID = -3310084576200937424L;

	@SerializedName("total")
	public int total;

	@SerializedName("page")
	public int currentPage;

	@SerializedName("pages")
	public int totalPages;

	@SerializedName("facets")
	public FilterGroup filters;

	@SerializedName("limit")
	public int limit;

	@SerializedName("_links")
	public ProductListLinkSet links;

	@SerializedName("_embedded")
	public EmbeddedItemList embededitems;

	public int getCurrentPage() {
		return currentPage;
	}

	public EmbeddedItemList getEmbededitems() {
		return embededitems;
	}

	public FilterGroup getFilters() {
		return filters;
	}

	public int getLimit() {
		return limit;
	}

	public ProductListLinkSet getLinks() {
		return links;
	}

	/**
	 * Delegates to the embedded list, so it needs the _embedded key to have been present. With
	 * embededitems null, this call throws NullPointerException, as does getWishListItems.
	 */
	public ArrayList<Product> getProducts() {
		return this.embededitems.getProducts();
	}

	public int getTotal() {
		return total;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public List<WishListItem> getWishListItems() {
		return this.embededitems.getWishListItems();
	}

	/**
	 * True while page is below pages. Page 2 of 5 gives true and page 5 of 5 gives false. With
	 * both at 0, as when the keys are missing, it is false.
	 */
	public boolean hasNextPage() {
		return this.getCurrentPage() < this.getTotalPages();
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setEmbededitems(EmbeddedItemList embededitems) {
		this.embededitems = embededitems;
	}

	public void setFilters(FilterGroup filters) {
		this.filters = filters;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setLinks(ProductListLinkSet links) {
		this.links = links;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
}
