/*
 * Routes the user onward from the launch screen after preparing shared app state. onCreate stores
 * the remote base URL without a trailing slash in AppUtils.baseUrl, starts a performance trace and
 * clears the stored category. It also bumps a launch counter in preferences, which chooses between
 * onboarding and home. onPostResume logs an app_open event with the push opt-in state and the
 * device id. initViews must fill remoteConfig, fbAnalytics and fbPerfTrace before they are read.
 */
package com.jalledor.android.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.taltavia.util.BlueshiftUtils
import com.jalledor.android.databinding.ActivityStartScreenBinding
import com.jalledor.android.ui.home.HomeActivity
import com.jalledor.android.ui.onboarding.OnboardingActivity
import app.bootstrap.DeviceIdStore
import app.ui.common.AppUtils
import app.analytics.AnalyticsTracker
import app.analytics.FirebasePerfTrace
import app.bootstrap.RemoteConfigManager
import app.di.AppComponent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import storelocator.BaseViewActivity

@AndroidEntryPoint
class StartScreenActivity : BaseViewActivity() {
    @Inject
    lateinit var fbAnalytics: AnalyticsTracker

    @Inject
    lateinit var fbPerfTrace: FirebasePerfTrace

    /**
     * Guards initViews so the component lookups run only once.
     */
    private var injected = false

    override fun initViews() {
        if (injected) return
        injected = true
        val singletonComponent = (generatedComponent() as AppComponent).singletonComponent
        remoteConfig = singletonComponent.remoteConfigManager.get() as RemoteConfigManager
        fbAnalytics = singletonComponent.analyticsTracker.get() as AnalyticsTracker
        fbPerfTrace = singletonComponent.performanceTrace.get() as FirebasePerfTrace
    }

    override fun createContentView(): View {
        return ActivityStartScreenBinding.inflate(layoutInflater).root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val baseUrlRaw = remoteConfig.getConfigValue("app_base_url")
        // Removes at most one slash: "api/" becomes "api", but "api//" becomes "api/".
        AppUtils.baseUrl =
            if (baseUrlRaw.endsWith("/")) baseUrlRaw.removeSuffix("/") else baseUrlRaw

        // Start app start trace
        val trace = fbPerfTrace.firebasePerformance.newTrace("app_start_trace")
        // The trace is kept on fbPerfTrace, and the safe call skips start when newTrace yields
        // null.
        fbPerfTrace.trace = trace
        trace?.start()

        DeviceIdStore.prefs.edit { remove("category") }

        val reminderCount = DeviceIdStore.prefs.getInt("BLUESHIFT_APP_REMINDER", 0)
        AppUtils.logMessage("reminderCount before: $reminderCount")
        // edit applies the change to the in-memory preferences at once, so the re-read below
        // returns reminderCount + 1.
        DeviceIdStore.prefs.edit { putInt("BLUESHIFT_APP_REMINDER", reminderCount + 1) }
        val newReminderCount = DeviceIdStore.prefs.getInt("BLUESHIFT_APP_REMINDER", 0)
        AppUtils.logMessage("reminderCount After: $newReminderCount")
        // Only the first launch sees 1 (0 becomes 1) and opens onboarding. Every later launch (1
        // becomes 2, and so on) opens home. In both branches, finish keeps this screen from
        // staying behind the next one.
        if (newReminderCount == 1) {
            lifecycleScope.launch {
                startActivity(Intent(this@StartScreenActivity, OnboardingActivity::class.java))
                finish()
            }
        } else {
            lifecycleScope.launch {
                startActivity(Intent(this@StartScreenActivity, HomeActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Runs on every resume, so app_open is logged each time the activity comes back to the
     * foreground.
     */
    override fun onPostResume() {
        super.onPostResume()
        val isEnabled = BlueshiftUtils.isOptedInForPushNotification(this)
        fbAnalytics.firebaseAnalytics.logEvent("app_open", Bundle().apply {
            putBoolean("IsPushNotificationOn", isEnabled)
            putString("device_uuid", DeviceIdStore.getOrCreateDeviceId())
        })
    }
}
