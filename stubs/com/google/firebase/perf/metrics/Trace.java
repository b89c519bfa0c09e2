// Stand-in for Firebase Performance's trace (firebase-perf is not served): records start and stop.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    private final String name;
    private long startTime = -1;
    private long stopTime = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startTime >= 0 && stopTime < 0) stopTime = SystemClock.elapsedRealtime();
    }

    public boolean isStarted() {
        return startTime >= 0;
    }

    public boolean isStopped() {
        return stopTime >= 0;
    }
}
