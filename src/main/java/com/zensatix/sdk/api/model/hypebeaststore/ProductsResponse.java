/*
 * Gson-mapped response pairing a page of products with the taxon it belongs to, on top of what
 * Alternative provides.
 */
package com.zensatix.sdk.api.model.hypebeaststore;

import com.zensatix.sdk.api.model.Alternative;
import com.zensatix.sdk.api.model.symfony.Taxonomy;

import com.google.gson.annotations.SerializedName;

public class ProductsResponse extends Alternative {

	private static final long serialVersionUID = -5656798466825830460L;

	/**
	 * e-Shop's Product list
	 */
	@SerializedName("products")
	public ProductList productList;

	/**
	 * Getting the general details of current category.
	 */
	@SerializedName("taxon")
	public Taxonomy taxonomy;

	/**
	 * Null when the products key is absent. Paging and item access go through the returned
	 * ProductList.
	 */
	public ProductList getProductList() {
		return productList;
	}

	public Taxonomy getTaxonomy() {
		return taxonomy;
	}

	public void setProductList(ProductList productList) {
		this.productList = productList;
	}

	public void setTaxonomy(Taxonomy taxonomy) {
		this.taxonomy = taxonomy;
	}
}
