/*
 * Lists the notification push kinds, each with the JSON name Gson uses to read and write it.
 */
package com.jalledor.android.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationPushType {

    @SerializedName("promotion")
    PROMOTION,
    @SerializedName("animated_carousel")
    ANIMATED_CAROUSEL,
    /**
     * Gson maps the JSON value carousel to this constant.
     */
    @SerializedName("carousel")
    NON_ANIMATED_CAROUSEL,
    @SerializedName("silent_push")
    SILENT_PUSH;

    /**
     * Built once from values(), so every getEntries call returns this same list.
     */
    private static final EnumEntries<NotificationPushType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotificationPushType> getEntries() {
        return ENTRIES;
    }
}
