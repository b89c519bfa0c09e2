/*
 * Shows the number of product results in a header text view.
 */
package com.jalledor.android.core.adapter.view_holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalledor.android.core.AppResources;

public class ProductResultsViewHolder extends BindableViewHolder<Integer> {
    @BindView(AppResources.Id.results_header_textview)
    TextView resultsHeaderTextView;

    public ProductResultsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Integer numberOfResults) {
        // The count becomes the format argument of the product_results string, so bind(12) passes
        // "12"; a null count throws NullPointerException at toString.
        resultsHeaderTextView.setText(itemView.getContext().getResources().getString(
                AppResources.StringIds.product_results, numberOfResults.toString()));
    }
}
