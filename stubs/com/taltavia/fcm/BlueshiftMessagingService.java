// Stand-in for the push SDK's messaging service (the SDK is not served): shows each push the app
// hands on as a notification on the SDK's configured channel, when push is enabled and opted in; its
// tap opens the app's click activity (the manifest's BlueshiftNotificationEventsActivity) with the
// push's data as extras.
package com.taltavia.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltavia.Blueshift;
import com.taltavia.model.Configuration;
import com.taltavia.pn.BlueshiftNotificationEventsActivity;
import com.taltavia.util.BlueshiftUtils;

public class BlueshiftMessagingService extends FirebaseMessagingService {
    private static int nextId = 1;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Configuration config = Blueshift.getInstance(this).getConfiguration();
        if (config == null || !config.isPushEnabled() || !BlueshiftUtils.isOptedInForPushNotification(this)) return;
        JsonObject push = JsonParser.parseString(message.getData().get("message")).getAsJsonObject();
        NotificationManager manager = getSystemService(NotificationManager.class);
        String channel = config.getDefaultNotificationChannelId();
        manager.createNotificationChannel(new NotificationChannel(channel, config.getDefaultNotificationChannelName(), NotificationManager.IMPORTANCE_DEFAULT));
        Intent click = new Intent(this, clickActivity());
        for (java.util.Map.Entry<String, String> data : message.getData().entrySet()) click.putExtra(data.getKey(), data.getValue());
        int id = nextId++;
        manager.notify(id, new Notification.Builder(this, channel)
                .setSmallIcon(config.getSmallIconResId())
                .setColor(config.getNotificationColor())
                .setContentTitle(text(push, "content_title"))
                .setContentText(text(push, "content_text"))
                .setContentIntent(PendingIntent.getActivity(this, id, click, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build());
    }

    /** The app's subclass of the click activity that its manifest registers, else the SDK's own. */
    private Class<?> clickActivity() {
        try {
            for (ActivityInfo activity : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                try {
                    Class<?> type = Class.forName(activity.name, false, getClassLoader());
                    if (BlueshiftNotificationEventsActivity.class.isAssignableFrom(type)) return type;
                } catch (ClassNotFoundException e) {
                    // an activity of a library that is not here
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always found
        }
        return BlueshiftNotificationEventsActivity.class;
    }

    private static String text(JsonObject push, String key) {
        JsonElement value = push.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
