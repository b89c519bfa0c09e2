package com.jalledor.android.core.sort;

import com.jalledor.android.core.model.sort.FilterOption;

import java.util.List;

/** Hears the filter options applied in the filter sheet. */
public interface FilterOptionsListener {
    void onFilterOptionsChanged(List<FilterOption> selectedOptions, boolean reset);
}
