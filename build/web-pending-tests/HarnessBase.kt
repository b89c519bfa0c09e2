// Pending web-home test (package com.jalledor.android.ui.home): ran green against scratch shapes of the
// lead's DI (HarnessBase: app.di.ServiceFactoryOwner/AppComponent built by hand, storelocator.HarnessHooks,
// app.di.HarnessApp); move to src/test/java once the shell compiles and point HarnessBase at the real DI.
package com.jalledor.android.ui.home

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.bootstrap.DeviceIdStore
import app.di.AppComponent
import app.di.ServiceFactoryOwner
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import storelocator.HarnessHooks

object HarnessBase {
    fun setUp(config: Map<String, String>) {
        val context = RuntimeEnvironment.getApplication()
        DeviceIdStore.prefs = context.getSharedPreferences("test", 0)
        if (com.google.firebase.FirebaseApp.getApps(context).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(context,
            com.google.firebase.FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        val owner = ServiceFactoryOwner(context)
        HarnessHooks.component = { AppComponent(it, owner) }
        HarnessHooks.factory = { a, f -> DefaultViewModelFactories.getActivityFactory(a, f) }
        FirebaseRemoteConfig.getInstance().setFetchedValues(config)
        FirebaseRemoteConfig.getInstance().activate()
    }
}
