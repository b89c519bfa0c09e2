// Stand-in for the push SDK's notification-click activity (the SDK is not served): hands the click's
// action and extras (the push payload, under "message") to processAction when it starts.
package com.taltavia.pn;

import android.app.Activity;
import android.os.Bundle;

public class BlueshiftNotificationEventsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processAction(getIntent().getAction(), getIntent().getExtras());
    }

    protected void processAction(String action, Bundle extras) {
        finish();
    }
}
