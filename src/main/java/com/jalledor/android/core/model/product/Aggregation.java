package com.jalledor.android.core.model.product;

import com.jalledor.android.core.model.sort.FilterOption;

import java.util.List;

/**
 * One filter group of a product listing, such as a category, with its options and counts.
 */
public class Aggregation {
    private String name;
    private Integer taxonomyId;
    private List<FilterOption> options;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTaxonomyId() {
        return taxonomyId;
    }

    public void setTaxonomyId(Integer taxonomyId) {
        this.taxonomyId = taxonomyId;
    }

    public List<FilterOption> getOptions() {
        return options;
    }

    public void setOptions(List<FilterOption> options) {
        this.options = options;
    }
}
