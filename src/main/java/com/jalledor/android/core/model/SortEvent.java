/*
 * Carries a sort action and, optionally, a sort order and a taxonomy id as one message. The three
 * constructors differ only in which fields they set, so a field that is omitted stays null.
 */
package com.jalledor.android.core.model;

import sorting.ProductSort;

public class SortEvent {

    public ProductSort.SortAction action;
    public ProductSort.SortOrder payload;
    public Integer taxonomyId;

    public SortEvent(ProductSort.SortAction action) {
        this.action = action;
    }

    public SortEvent(ProductSort.SortAction action, ProductSort.SortOrder payload, Integer taxonomyId) {
        this.action = action;
        this.payload = payload;
        this.taxonomyId = taxonomyId;
    }

    public SortEvent(ProductSort.SortAction action, Integer taxonomyId) {
        this.action = action;
        this.taxonomyId = taxonomyId;
    }

}
