/*
 * Carries notification settings as Gson maps them from JSON, with each frequency constant bound to
 * its lowercase string value such as "weekly".
 */
package com.jalledor.android.core.model.user;

import com.google.gson.annotations.SerializedName;

public class NotificationPreferences {
    @SerializedName("order_updates")
    public Boolean orderUpdates;
    @SerializedName("deal_updates")
    public Boolean dealUpdates;
    @SerializedName("deal_frequency")
    public Frequency dealFrequency;

    public enum Frequency {
        @SerializedName("all")
        ALL,
        @SerializedName("monthly")
        MONTHLY,
        @SerializedName("weekly")
        WEEKLY;
    }
}
