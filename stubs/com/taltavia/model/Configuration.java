// Stand-in for the push SDK's configuration bean (the SDK is not served).
package com.taltavia.model;

import com.taltavia.Blueshift;

/**
 * Holds the push settings as plain fields with no checks; unset fields keep Java defaults (null,
 * 0, false), so the messaging service shows no push until setPushEnabled(true) is called.
 */
public class Configuration {
    private String apiKey;
    private int appIcon;
    private int largeIconResId;
    private int smallIconResId;
    private int notificationColor;
    private String defaultNotificationChannelId;
    private String defaultNotificationChannelName;
    private String defaultNotificationChannelDescription;
    private boolean pushEnabled;
    private Blueshift.DeviceIdSource deviceIdSource;

    public String getApiKey() { return apiKey; }
    public void setApiKey(String apiKey) { this.apiKey = apiKey; }
    public int getAppIcon() { return appIcon; }
    public void setAppIcon(int appIcon) { this.appIcon = appIcon; }
    public int getLargeIconResId() { return largeIconResId; }
    public void setLargeIconResId(int id) { this.largeIconResId = id; }
    public int getSmallIconResId() { return smallIconResId; }
    public void setSmallIconResId(int id) { this.smallIconResId = id; }
    public int getNotificationColor() { return notificationColor; }
    public void setNotificationColor(int color) { this.notificationColor = color; }
    public String getDefaultNotificationChannelId() { return defaultNotificationChannelId; }
    public void setDefaultNotificationChannelId(String id) { this.defaultNotificationChannelId = id; }
    public String getDefaultNotificationChannelName() { return defaultNotificationChannelName; }
    public void setDefaultNotificationChannelName(String name) { this.defaultNotificationChannelName = name; }
    public String getDefaultNotificationChannelDescription() { return defaultNotificationChannelDescription; }
    public void setDefaultNotificationChannelDescription(String d) { this.defaultNotificationChannelDescription = d; }
    public boolean isPushEnabled() { return pushEnabled; }
    public void setPushEnabled(boolean pushEnabled) { this.pushEnabled = pushEnabled; }
    public Blueshift.DeviceIdSource getDeviceIdSource() { return deviceIdSource; }
    public void setDeviceIdSource(Blueshift.DeviceIdSource source) { this.deviceIdSource = source; }
}
