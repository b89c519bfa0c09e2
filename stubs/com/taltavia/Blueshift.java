// Stand-in for the push SDK the app names under com.taltavia (not served): keeps the configuration
// it is given and the push opt-in state; sends nothing.
package com.taltavia;

import android.content.Context;
import java.util.HashMap;
import com.taltavia.model.Configuration;

public class Blueshift {
    private static Blueshift instance;

    private final Context context;
    private Configuration configuration;
    private static boolean optedInForPush;

    private Blueshift(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Blueshift getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Blueshift(context);
            optedInForPush = false;
        }
        return instance;
    }

    public void initialize(Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public static void optInForPushNotifications(Context context, boolean optIn) {
        getInstance(context);
        optedInForPush = optIn;
    }

    public static boolean isOptedInForPush() {
        return optedInForPush;
    }

    // ---- onboarding: the user named by the e-mail step ----
    private String userEmail;

    public void identifyUserByEmail(String email, HashMap<String, Object> details, boolean canDoInAppFetch) {
        userEmail = email;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public enum DeviceIdSource {
        ADVERTISING_ID, INSTANCE_ID, INSTANCE_ID_PKG_NAME, GUID, CUSTOM
    }
}
