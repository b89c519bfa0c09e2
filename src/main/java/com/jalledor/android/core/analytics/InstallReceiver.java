/*
 * Receives a broadcast and passes its context and intent unchanged to InstallTracker.track, doing
 * nothing else itself.
 */
package com.jalledor.android.core.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReceiver extends BroadcastReceiver {
    public InstallReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        InstallTracker.track(context, intent);
    }
}
