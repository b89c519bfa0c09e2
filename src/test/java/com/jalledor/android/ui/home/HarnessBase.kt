package com.jalledor.android.ui.home

import android.location.LocationManager
import backend.BackendServer
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The real app runs under Robolectric; each test gets the backend stand-in and may set remote config values. */
abstract class HarnessBase {
    var backend: BackendServer? = null

    @Before
    fun startBackend() {
        backend = onFreePort { BackendServer.start() }
        // Location is off on the device: Home goes on without it.
        val device = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(device).setLocationEnabled(false)
    }

    /** Other suites on this machine use the same port; waits until it is free. */
    fun <T> onFreePort(start: () -> T): T {
        for (attempt in 1..120) {
            try {
                return start()
            } catch (e: java.net.BindException) {
                Thread.sleep(1000)
            }
        }
        return start()
    }

    @After
    fun stopBackend() {
        backend?.shutdown()
        FirebaseApp.clearInstancesForTest() // the app initializes Firebase again in the next test
    }

    fun config(values: Map<String, String>) {
        FirebaseRemoteConfig.getInstance().setFetchedValues(values)
        FirebaseRemoteConfig.getInstance().activate()
    }
}
