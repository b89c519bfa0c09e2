/*
 * Shows variants in a bottom sheet list and reports the one the user taps. The dialog is its own
 * PositionClickListener: a tapped position is looked up in the adapter, passed to the
 * VariantSelectListener, and then the sheet is closed.
 */
package com.jalledor.android.main.home.impressions.variants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalledor.android.core.model.Variant;
import com.jalledor.android.core.view.listener.PositionClickListener;
import com.jalledor.android.main.R;

public class VariantsBottomSheetDialog extends BottomSheetDialogFragment implements PositionClickListener {

    public interface VariantSelectListener {
        void onVariantSelected(Variant variant);
    }

    private Unbinder unbinder;

    private VariantSelectListener selectListener;

    @BindView(R.id.variants_recyclerview)
    protected RecyclerView variantsRecyclerView;

    private VariantsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_dialog_variants, container, false);
        // Binding must come before the adapter is attached, since variantsRecyclerView is null
        // until ButterKnife fills it.
        unbinder = ButterKnife.bind(this, view);
        variantsRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls variantsRecyclerView so the fragment keeps no reference to the destroyed
        // view hierarchy; it depends on onCreateView having run first, or unbinder is null.
        unbinder.unbind();
    }

    @Override
    public void onPositionClicked(int position) {
        // Without a listener the tap is ignored and the sheet stays open; with one, the variant is
        // delivered before dismiss is called.
        if (selectListener != null) {
            selectListener.onVariantSelected((Variant) adapter.getItem(position));
            dismiss();
        }
    }
}
