package com.jalledor.android.core.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Records where the app was installed from: the install-referrer broadcast's "referrer" extra is
 * kept under "referrer" in the "install" preferences and sent to analytics as the campaign.
 */
public final class InstallTracker {
    public static final String PREFERENCES_NAME = "install";
    public static final String KEY_REFERRER = "referrer";

    private InstallTracker() {
    }

    public static void track(Context context, Intent intent) {
        String referrer = intent.getStringExtra(KEY_REFERRER);
        if (referrer == null) return;
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(KEY_REFERRER, referrer).apply();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CAMPAIGN, referrer);
        FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(FirebaseAnalytics.Event.CAMPAIGN_DETAILS, params);
    }
}
