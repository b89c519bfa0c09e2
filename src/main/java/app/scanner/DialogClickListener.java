/*
 * Handles clicks for two views of the product detail dialog, choosing the action from the mode
 * fixed at construction. Mode 0 logs and dismisses the dialog. Any other mode logs and flips the
 * expanded flag in the dialog's price view model.
 */
package app.scanner;

import android.view.View;

import app.ui.common.AppUtils;

import androidx.lifecycle.MutableLiveData;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ProductDetailDialogFragment dialog;

    public DialogClickListener(ProductDetailDialogFragment dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppUtils.logMessage("buttonClose clicked");
                this.dialog.dismiss();
                return;

            default:
                AppUtils.logMessage("layoutProductDetailsHeader clicked");
                MutableLiveData<Boolean> mutableExpanded = this.dialog.getPriceViewModel().mutableExpanded;
                Boolean current = mutableExpanded.getValue();
                // A null value counts as false, so the first toggle from an unset value stores
                // true.
                mutableExpanded.setValue(true ^ (current != null ? current.booleanValue() : false));
                return;
        }
    }
}
