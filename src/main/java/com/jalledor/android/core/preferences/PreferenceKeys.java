package com.jalledor.android.core.preferences;

/** Names of the app's preference files. */
public final class PreferenceKeys {
    /** The app's settings file (the one common.AppSettings keeps). */
    public static final String PREFERENCES_NAME = "app_settings";

    private PreferenceKeys() {}
}
