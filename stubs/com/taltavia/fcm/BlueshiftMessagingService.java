// Stand-in for the push SDK's messaging service (the SDK is not served): shows each push the app
// hands on as a notification on the SDK's configured channel, when push is enabled and opted in.
package com.taltavia.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltavia.Blueshift;
import com.taltavia.model.Configuration;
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
        manager.notify(nextId++, new Notification.Builder(this, channel)
                .setSmallIcon(config.getSmallIconResId())
                .setColor(config.getNotificationColor())
                .setContentTitle(text(push, "content_title"))
                .setContentText(text(push, "content_text"))
                .build());
    }

    private static String text(JsonObject push, String key) {
        JsonElement value = push.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
