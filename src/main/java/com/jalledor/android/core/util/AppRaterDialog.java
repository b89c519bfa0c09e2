/*
 * Shows a prompt to rate the app, gated by two flags in the app's private preferences.
 * scheduleShow sets showScheduled. show displays the dialog only if that flag is set and
 * dont_show_again is not, and clears showScheduled first, so each schedule yields at most one
 * display. Rate opens the store page and sets dont_show_again; Dismiss clears it so a later
 * schedule can show it again.
 */
package com.jalledor.android.core.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalledor.android.core.R;
import com.jalledor.android.core.preferences.PreferenceKeys;

@SuppressLint("CommitPrefEdits")
public class AppRaterDialog extends Dialog {

    private SharedPreferences preferences;

    public AppRaterDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        preferences = context.getSharedPreferences(PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE);

        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTitle("Rate " + context.getString(R.string.app_name));
        setContentView(R.layout.dialog_rate);
        // Runs after setContentView so the rate and dismiss buttons exist to bind.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rate_button)
    protected void onRateButtonClicked(View view) {
        try {
            // The market URI points at this app's own package name.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + view.getContext().getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No application is installed to handle the market link.
        }
        // Runs even when no store app opened, so the prompt is not offered again.
        preferences.edit().putBoolean("dont_show_again", true).apply();
        dismiss();
    }

    @OnClick(R.id.dismiss_button)
    protected void onDismissButtonClicked() {
        preferences.edit().putBoolean("dont_show_again", false).apply();
        dismiss();
    }

    @Override
    public void show() {
        if (preferences.getBoolean("showScheduled", false) &&
                !preferences.getBoolean("dont_show_again", false)) {
            preferences.edit().putBoolean("showScheduled", false).apply();
            super.show();
        }
    }

    public static void scheduleShow(Context context) {
        context.getSharedPreferences(PreferenceKeys.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean("showScheduled", true)
                .apply();
    }
}
