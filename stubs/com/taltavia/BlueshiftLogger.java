// Stand-in for the push SDK's logger (the SDK is not served): keeps the level, writes to logcat.
package com.taltavia;

import android.util.Log;

public class BlueshiftLogger {
    private static int logLevel = Log.ERROR;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void d(String tag, String message) {
        if (logLevel <= Log.DEBUG) Log.d(tag, message);
    }

    public static void e(String tag, Throwable e) {
        if (logLevel <= Log.ERROR) Log.e(tag, String.valueOf(e));
    }
}
