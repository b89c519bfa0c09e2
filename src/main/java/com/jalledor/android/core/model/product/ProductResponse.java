/*
 * Holds one page of a product listing: page number, page count, page size, total match count and
 * the products, each nullable with a getter and setter.
 */
package com.jalledor.android.core.model.product;

import java.util.List;

/**
 * One page of products, from REST or mapped from the GraphQL product feed.
 */
public class ProductResponse {
    private Integer current_page;
    /**
     * TaxonProductsPresenter hands this to showProducts as the number of products found; null goes
     * through as null.
     */
    private Integer total_count;
    private Integer pages;
    private Integer per_page;
    private List<Product> products;

    public Integer getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(Integer current_page) {
        this.current_page = current_page;
    }

    public Integer getTotal_count() {
        return total_count;
    }

    public void setTotal_count(Integer total_count) {
        this.total_count = total_count;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public Integer getPer_page() {
        return per_page;
    }

    public void setPer_page(Integer per_page) {
        this.per_page = per_page;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
