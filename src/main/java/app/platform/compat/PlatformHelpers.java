/*
 * Static helpers that each apply one setting to, or do one lookup on, a platform object passed in
 * by the caller, keeping no state of their own; none of them checks the device API level.
 */
package app.platform.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.os.StrictMode;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** Small wrappers around newer platform APIs. */
public abstract class PlatformHelpers {

    public static void clearIconTintList(MenuItem item) {
        // Passing null removes any tint list, so the icon draws with its own colors.
        item.setIconTintList(null);
    }

    public static void clearIconTintMode(MenuItem item) {
        item.setIconTintMode(null);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace space) {
        options.inPreferredColorSpace = space;
    }

    public static void clipOutBounds(android.graphics.Canvas canvas, RectF bounds) {
        canvas.clipOutRect(bounds);
    }

    public static void enableSafeBrowsing(WebSettings settings) {
        settings.setSafeBrowsingEnabled(true);
    }

    public static void setRendererPriority(WebView webView) {
        // The second argument lets the renderer drop to waived priority while the WebView is not
        // visible.
        webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, true);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder) {
        builder.setRequiresBatteryNotLow(true);
    }

    /** Creates a notification channel with default importance. */
    public static NotificationChannel createNotificationChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // This channel id is the same literal that getAvailabilityChannel reads back, so both
        // methods refer to one channel.
        return new NotificationChannel("com.google.android.gms.availability", name,
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        // Returns null when no channel with this id has been created.
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }
}
