// Stand-in for the push SDK's permission screen (the SDK is not served): asks for the permission named
// in the extra "android.permission_name", then finishes.
package com.taltavia;

import android.app.Activity;
import android.os.Bundle;

public class BlueshiftPermissionsActivity extends Activity {
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String permission = getIntent().getStringExtra("android.permission_name");
        if (permission == null) {
            finish();
            return;
        }
        requestPermissions(new String[] {permission}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
    }
}
