/*
 * When the dialog is shown, looks up one view by resource id in the owning dialog and, if that
 * view exists, sets a fixed background drawable on it.
 */
package app.scanner;

import android.content.DialogInterface;
import android.view.View;

import dialogs.AppDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AppDialog activity;

    public DialogShowListener(AppDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        View view = this.activity.findViewById(2131296434);
        if (view != null) {
            view.setBackgroundResource(2131165490);
        }
    }
}
