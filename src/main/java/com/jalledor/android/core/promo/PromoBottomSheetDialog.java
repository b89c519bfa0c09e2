/*
 * Shows a promotion in a bottom sheet and lets the user copy its code or share it. newInstance
 * packs the title, description, code, share message and link into the fragment's arguments, and
 * onViewCreated copies the first three into views that ButterKnife binds in onCreateView. The two
 * click handlers use the clipboard service fetched in onCreate, the current text of the code field
 * and the share arguments. The bound views are usable only between onCreateView and onDestroyView,
 * where the kept Unbinder releases them.
 */
package com.jalledor.android.core.promo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.jalledor.android.core.R;
import com.jalledor.android.core.R2;

public class PromoBottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    private Unbinder unbinder;
    /**
     * Fetched from the hosting activity in onCreate; the copy handler uses it without a null
     * check, so it relies on onCreate having run first.
     */
    private ClipboardManager clipboardManager;

    @BindView(R2.id.promo_code_text)
    protected TextInputEditText promoCodeText;

    @BindView(R2.id.promo_title_text)
    protected TextView promoTitleTextView;

    @BindView(R2.id.promo_description_text)
    protected TextView promoDescriptionTextView;

    /**
     * The values go into the argument Bundle rather than fields because the framework recreates
     * fragments with the no-argument constructor and restores only their arguments. The keys
     * written here must match those read in onViewCreated and onShareButtonClicked.
     */
    public static PromoBottomSheetDialog newInstance(String title,
                                                     String description,
                                                     String promoCode,
                                                     String shareMessage, String shareLink) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("promoCode", promoCode);
        bundle.putString("shareMessage", shareMessage);
        bundle.putString("shareLink", shareLink);
        PromoBottomSheetDialog dialog = new PromoBottomSheetDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_dialog_promo, container, false);
        // Binding must come before onViewCreated reads the annotated fields, and the returned
        // Unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("title");
        String description = getArguments().getString("description");
        String promoCode = getArguments().getString("promoCode");
        promoTitleTextView.setText(title);
        promoDescriptionTextView.setText(description);
        promoCodeText.setText(promoCode);
    }

    @OnClick(R2.id.copy_code_button)
    protected void onCopyCodeButtonCLicked() {
        // The copied and announced code is whatever the field holds now, trimmed, not the original
        // argument; for example " SAVE10 " is copied as "SAVE10".
        String promoCode = promoCodeText.getText().toString().trim();
        ClipData clipData = ClipData.newPlainText("promoCode", promoCode);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getActivity(), getString(R.string.code_was_copied, promoCode), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R2.id.share_this_item_button)
    protected void onShareButtonClicked() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The shared text is the message and the link joined by one space; a missing argument
        // appears as the word null, because string concatenation renders null that way.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getArguments().getString("shareMessage") + " " + getArguments().getString("shareLink"));
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_promo_using)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stays null if the view was never created, so the guard keeps unbind from being called on
        // nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
