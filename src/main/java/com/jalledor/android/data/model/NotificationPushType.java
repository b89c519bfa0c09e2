package com.jalledor.android.data.model;

import app.enums.Sized;

import factory.ListFactory;

import json.WireName;

public enum NotificationPushType {

    @WireName("promotion")
    PROMOTION,
    @WireName("animated_carousel")
    ANIMATED_CAROUSEL,
    /**
     * The wire value is "carousel", not the constant name, so renaming the constant leaves JSON
     * unchanged.
     */
    @WireName("carousel")
    NON_ANIMATED_CAROUSEL,
    @WireName("silent_push")
    SILENT_PUSH;

    /**
     * Built once, in declaration order.
     */
    private static final Sized ENTRIES = ListFactory.fromArray(values());

    public static Sized getEntries() {
        return ENTRIES;
    }
}
