// Stand-in for the push SDK's utilities (the SDK is not served): push counts as opted in when the
// app opted in and the system lets it post notifications.
package com.taltavia.util;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;
import com.google.firebase.messaging.RemoteMessage;
import com.taltavia.Blueshift;

public class BlueshiftUtils {
    public static boolean isOptedInForPushNotification(Context context) {
        return Blueshift.isOptedInForPush() && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** The SDK's pushes carry their payload under "message". */
    public static boolean isBlueshiftPushMessage(RemoteMessage message) {
        return message.getData().containsKey("message");
    }
}
