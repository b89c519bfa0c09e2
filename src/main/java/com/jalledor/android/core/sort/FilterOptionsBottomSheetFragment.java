/*
 * Shows a bottom sheet of filter options as pills and reports the chosen ones when Apply is
 * tapped. newInstance stores both lists in the arguments, and onCreateView reads them back and
 * hands them to a FilterOptionsAdapter, which edits the selected list in place. Apply passes that
 * list to the listener and dismisses, while Reset only clears it. Bindings made in onCreateView
 * are released in onDestroyView.
 */
package com.jalledor.android.core.sort;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jalledor.android.core.R;
import com.jalledor.android.core.model.sort.FilterOption;
import com.jalledor.android.core.util.CollectionUtils;
import com.jalledor.android.core.view.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

public class FilterOptionsBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    @BindView(R.id.filter_options)
    RecyclerViewEmptySupport filterOptionsRecyclerView;

    private Unbinder unbinder;

    private FilterOptionsAdapter adapter;

    private List<FilterOption> filterOptions;

    private List<FilterOption> selectedFilterOptions;

    /**
     * Not kept in the arguments, so a new instance needs setListener again.
     */
    private FilterOptionsListener listener;

    public static FilterOptionsBottomSheetFragment newInstance(
            ArrayList<FilterOption> filterOptions,
            ArrayList<FilterOption> selectedFilterOptions) {
        FilterOptionsBottomSheetFragment fragment = new FilterOptionsBottomSheetFragment();
        Bundle bundle = new Bundle();
        // These keys must match those read in onCreateView.
        bundle.putParcelableArrayList("filter_options_key", filterOptions);
        bundle.putParcelableArrayList("selected_filter_options_key", selectedFilterOptions);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_options_bottom_sheet, container);
        unbinder = ButterKnife.bind(this, view);

        // Pills flow in rows with equal space around each, centered on the cross axis.
        FlexboxLayoutManager filterOptionsLayoutManager = new FlexboxLayoutManager(getContext());
        filterOptionsLayoutManager.setFlexDirection(FlexDirection.ROW);
        filterOptionsLayoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
        filterOptionsLayoutManager.setAlignItems(AlignItems.CENTER);
        filterOptionsRecyclerView.setLayoutManager(filterOptionsLayoutManager);

        if (getArguments() != null) {
            filterOptions = getArguments().getParcelableArrayList("filter_options_key");
            selectedFilterOptions = getArguments().getParcelableArrayList("selected_filter_options_key");
        }
        // The adapter gets this same selectedFilterOptions list, so toggles change it here too.
        adapter = new FilterOptionsAdapter(filterOptions, selectedFilterOptions);
        filterOptionsRecyclerView.setAdapter(adapter);
        // Hides the list when CollectionUtils.isEmpty reports no options.
        filterOptionsRecyclerView.setVisibility(CollectionUtils.isEmpty(filterOptions) ? View.GONE : View.VISIBLE);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view field and the button click listeners.
        unbinder.unbind();
    }

    @OnClick(R.id.filter_options_apply_button)
    public void onFilterOptionsApplyButtonClicked() {
        // With no listener set, Apply neither reports nor dismisses.
        if (listener != null) {
            listener.onFilterOptionsChanged(adapter.selectedOptions, false);
            dismiss();
        }
    }

    @OnClick(R.id.filter_options_reset_button)
    public void onFilterOptionsResetButtonClicked() {
        // Leaves the sheet open and tells the listener nothing; the cleared list is reported only
        // on Apply.
        adapter.clearSelection();
    }

    public void setListener(FilterOptionsListener listener) {
        this.listener = listener;
    }
}
