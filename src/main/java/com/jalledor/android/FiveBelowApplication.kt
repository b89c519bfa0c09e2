/*
 * Configures app-wide services at process start, all in onCreate in a fixed order. It picks a
 * google-services JSON from raw resources by the build string, parses it with Gson and initializes
 * Firebase for the client whose package matches this app. Next it sets Remote Config defaults,
 * gives the location preferences to DeviceIdStore and builds the Blueshift push configuration.
 * Last, it posts a delayed task on the main looper and logs an "app_open_uuid" analytics event
 * carrying device, version and screen details.
 */
package com.jalledor.android

import app.analytics.AnalyticsTracker
import app.config.AppConstants
import app.bootstrap.DeviceIdStore
import app.di.BaseApplication
import app.dispatch.ActivityDelayTask
import com.taltavia.Blueshift
import com.taltavia.BlueshiftLogger
import com.taltavia.model.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalledor.android.data.model.GoogleServiceModel
import androidx.core.content.ContextCompat
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.inject.Inject
import kotlin.math.sqrt

class FiveBelowApplication : BaseApplication() {

    @Inject
    lateinit var fbAnalytics: AnalyticsTracker

    override fun onCreate() {
        super.onCreate()

        WebView.setWebContentsDebuggingEnabled(false)

        // Any build string other than "production" falls back to the staging file. `use` closes
        // the reader even if parsing throws, and the TypeToken lets Gson map the JSON onto
        // GoogleServiceModel.
        val googleServiceModel: GoogleServiceModel =
            if (this.getString(R.string.build) == "production") {
                BufferedReader(
                    InputStreamReader(resources.openRawResource(R.raw.production_google_services_json), Charsets.UTF_8),
                    DEFAULT_BUFFER_SIZE
                ).use { reader ->
                    Gson().fromJson<GoogleServiceModel>(
                        reader, object : TypeToken<GoogleServiceModel?>() {}.type
                    )
                }
            } else {
                BufferedReader(
                    InputStreamReader(resources.openRawResource(R.raw.staging_google_services_json), Charsets.UTF_8),
                    DEFAULT_BUFFER_SIZE
                ).use { reader ->
                    Gson().fromJson<GoogleServiceModel>(
                        reader,
                        object : TypeToken<GoogleServiceModel?>() {}.type
                    )
                }
            }

        // The project number is what Firebase receives as its GCM sender id below.
        val projectId = googleServiceModel.projectInfo.projectId
        val messagingSenderId = googleServiceModel.projectInfo.projectNumber

        // Only a client whose Android package name equals this app's packageName initializes
        // Firebase. If none match, no FirebaseApp is initialized here.
        for (client in googleServiceModel.client) {
            val androidClientInfo = client.clientInfo.androidClientInfo
            if (this.packageName == androidClientInfo.packageName) {

                // apiKey[0] needs at least one key in the matching client's list, or an
                // IndexOutOfBoundsException is thrown during startup.
                val options = FirebaseOptions.Builder()
                    .setApplicationId(client.clientInfo.mobilesdkAppId)
                    .setApiKey(client.apiKey[0].currentKey)
                    .setGcmSenderId(messagingSenderId)
                    .setProjectId(projectId).build();
                FirebaseApp.initializeApp(this, options)
            }
        }
        // Remote Config defaults for every entry point, the older screens' links included.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.default_values)

         val sharedPreferences = getSharedPreferences(
            "5BLocationPrefs", MODE_PRIVATE
        )
        // The preferences are handed to DeviceIdStore here, before the analytics bundle below
        // calls getOrCreateDeviceId.
        DeviceIdStore.prefs = sharedPreferences
        val projects = AppConstants.projects

        BlueshiftLogger.setLogLevel(6)

        val config = Configuration()

        config.apiKey = "YOUR_BLUESHIFT_API_KEY"
        config.appIcon = R.mipmap.app_icon

        // Status bar notification icons
        config.appIcon = com.jalledor.design.R.mipmap.app_icon
        config.largeIconResId = com.jalledor.design.R.mipmap.app_icon
        config.smallIconResId = com.jalledor.design.R.drawable.app_icon_white
        config.notificationColor =
            ContextCompat.getColor(this, R.color.notification_background_color)

        // Default notification channel for push messages
        config.defaultNotificationChannelId = resources.getString(R.string.blueshift_channelId)
        config.defaultNotificationChannelName = resources.getString(R.string.blueshift_channel_name)
        config.defaultNotificationChannelDescription =
            resources.getString(R.string.blueshift_channel_description)

        // Push notification settings
        config.isPushEnabled = true

        config.deviceIdSource = Blueshift.DeviceIdSource.INSTANCE_ID_PKG_NAME
        Blueshift.getInstance(this).initialize(config)

        val handler = Handler(Looper.getMainLooper())
        // ActivityDelayTask runs on the main thread 3000 ms (3 s) later, so onCreate returns
        // without waiting for it.
        handler.postDelayed(ActivityDelayTask(this), 3000)

        //Firebase uuid
        val versionLabel =
            String.format("%s (%s)", 6000019, "6.04.03.00")
        val params = Bundle().apply {
            putString(
                "device_uuid",
                DeviceIdStore.getOrCreateDeviceId()
            )
            putString("app_version", versionLabel)
            putString("device_os", "Android")
            putString("os_version", Build.VERSION.RELEASE)
            putString("device_brand", Build.MANUFACTURER)
            putString("device_model", Build.MODEL)

            // Screen diagonal in inches decides between tablet and phone
            val dm = resources.displayMetrics
            // Pixels divided by dpi give inches per side. For example, 1080x2400 px at 420 dpi
            // gives 2.57 by 5.71 inches, and sqrt(6.61 + 32.65) ≈ 6.27 is below 7.0, so the device
            // counts as "Phone".
            val x = dm.widthPixels / dm.xdpi
            val y = dm.heightPixels / dm.ydpi
            val screenInches = sqrt((y * y + x * x).toDouble())
            putString(
                "device_category",
                if (screenInches >= 7.0) "Tablet" else "Phone"
            )
            val dm1 = resources.displayMetrics
            putString(
                "screen_resolution",
                "${dm1.widthPixels}x${dm1.heightPixels}"
            )
            // The resolution string and both viewport values come from the same widthPixels and
            // heightPixels fields.
            putInt("viewport_width", resources.displayMetrics.widthPixels)
            putInt("viewport_height", resources.displayMetrics.heightPixels)
        }
        // The event is logged only after every parameter has been put in the bundle.
        fbAnalytics.firebaseAnalytics.logEvent("app_open_uuid", params)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
