package com.jalledor.android.ui.home

import backend.BackendServer
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Before

/** The real app runs under Robolectric; each test gets the backend stand-in and may set remote config values. */
abstract class HarnessBase {
    var backend: BackendServer? = null

    @Before
    fun startBackend() {
        // Other suites on this machine use the same port; wait until it is free.
        for (attempt in 1..120) {
            try {
                backend = BackendServer.start()
                return
            } catch (e: java.net.BindException) {
                Thread.sleep(1000)
            }
        }
        backend = BackendServer.start()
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
