// Stands in for the push SDK's permission screen (com.blueshift:android-sdk-x is not served): it asks
// for the permission named in the "android.permission_name" extra and closes once answered.
package com.taltavia;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

public class BlueshiftPermissionsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String permission = getIntent().getStringExtra("android.permission_name");
        if (permission != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[] {permission}, 1);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
