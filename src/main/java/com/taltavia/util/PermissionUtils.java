package com.taltavia.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.taltavia.BlueshiftLogger;

import compat.SelfPermissions;

/**
 * Utils to handle permission checks.
 */
public class PermissionUtils {
    /**
     * Hosts may pass a null context or null array, so each check below handles null itself rather
     * than failing.
     */
    private static final String LOG_TAG = "Blueshift";

    /**
     * Check if all permissions in the provided array are granted or not.
     * @param permissions Permissions name list, e.g, {@code Manifest.permission.ACCESS_FINE_LOCATION}
     * @return {@code true} if all permissions are granted, otherwise {@code false}.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        boolean hasAllPermission = true;

        // A null context or array counts as "all granted" here, the opposite of hasAnyPermission.
        // An empty array also yields true.
        if (context == null || permissions == null) {
            return true;
        }

        // Stops at the first denied entry. A null or empty entry counts as denied.
        for (String permission : permissions) {
            boolean result = hasPermission(context, permission);
            if (!result) {
                hasAllPermission = false;
                break;
            }
        }

        return hasAllPermission;
    }

    /**
     * Check if any permissions in the provided array is granted or not.
     * @param permissions Permissions name list, e.g, {@code Manifest.permission.ACCESS_FINE_LOCATION}
     * @return {@code true} if at least one permission is granted, otherwise {@code false}.
     */
    public static boolean hasAnyPermission(Context context, String[] permissions) {
        boolean hasAnyPermission = false;

        // A null context, null array or empty array all yield false.
        if (context == null || permissions == null) {
            return false;
        }

        for (String permission : permissions) {
            boolean result = hasPermission(context, permission);
            if (result) {
                hasAnyPermission = true;
                break;
            }
        }

        return hasAnyPermission;
    }

    /**
     * Check for a single permission.
     * @param permission Permission name, e.g, {@code Manifest.permission.ACCESS_FINE_LOCATION}
     * @return {@code true} if the provided permission is granted, otherwise {@code false}.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = false;

        if (context == null || TextUtils.isEmpty(permission)) {
            return false;
        }

        try {
            // Any exception is logged and treated as not granted, so callers only ever see false
            // on failure.
            int result = SelfPermissions.checkSelfPermission(context, permission);
            hasPermission = (result == PackageManager.PERMISSION_GRANTED);
        } catch (Exception e) {
            // Just in case an error occurs during the permission check.
            BlueshiftLogger.e(LOG_TAG, e);
        }

        return hasPermission;
    }
}
