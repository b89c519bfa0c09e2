/*
 * Shows a prompt to enable push notifications, with two buttons and a title and description taken
 * from the remote config key "blueshift_ui_elements". createContentView checks six views and keeps
 * both buttons and both text views in binding. initViews fetches the remote config and the
 * analytics tracker once. onCreate wires the buttons and fills the text. onResume checks the
 * system notification setting on every resume: when it is on, the activity opts into Blueshift
 * push, records the opt-in and closes; when it is off, it records the opt-out.
 */
package com.jalledor.android.ui.blueshift

import app.blueshift.alert.AlertClickListener
import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.NotificationManagerCompat
import com.jalledor.android.databinding.ActivityBlueshiftAlertBinding
import com.taltavia.Blueshift
import com.google.gson.reflect.TypeToken
import com.jalledor.android.data.model.remoteconfig.BlueshiftModel
import app.bootstrap.RemoteConfigManager
import app.config.AppConstants
import app.di.AppComponent
import injection.ContextListener
import json.JsonParser
import storelocator.BaseViewActivity
import java.util.Locale

class BlueshiftAlertActivity : BaseViewActivity() {
    lateinit var binding: ActivityBlueshiftAlertBinding
    lateinit var fbAnalytics: AnalyticsTracker
    /**
     * Ensures that remoteConfig and fbAnalytics are fetched from the component only once.
     */
    private var injected: Boolean = false

    init {
        addOnContextAvailableListener(ContextListener(this, 3))
    }

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492928, null, false)
        // Tracks the view being checked so the thrown message names the first one that is missing.
        var missingId = 2131296372
        val firstButton = view.findViewById<View>(2131296372) as Button?
        if (firstButton != null) {
            missingId = 2131296373
            val secondButton = view.findViewById<View>(2131296373) as Button?
            if (secondButton != null) {
                missingId = 2131296514
                if ((view.findViewById<View>(2131296514) as Guideline?) != null) {
                    missingId = 2131296515
                    if ((view.findViewById<View>(2131296515) as Guideline?) != null) {
                        missingId = 2131296920
                        val description = view.findViewById<View>(2131296920) as TextView?
                        if (description != null) {
                            missingId = 2131296924
                            val title = view.findViewById<View>(2131296924) as TextView?
                            if (title != null) {
                                val root = view as ConstraintLayout
                                // The two guidelines are checked but not stored in the binding.
                                binding = ActivityBlueshiftAlertBinding(root, firstButton, secondButton, description, title)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        if (injected) return
        injected = true
        val singletonComponent = (generatedComponent() as AppComponent).singletonComponent
        remoteConfig = singletonComponent.remoteConfigManager.get() as RemoteConfigManager
        // fbAnalytics is lateinit and is set only here; onResume uses it, so this must have run
        // before the first resume.
        fbAnalytics = singletonComponent.analyticsTracker.get() as AnalyticsTracker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both buttons share one listener class and are told apart by the numbers 0 and 1.
        binding.firstButton.setOnClickListener(AlertClickListener(this, 0))
        binding.secondButton.setOnClickListener(AlertClickListener(this, 1))
        val blueshiftUi = remoteConfig.getConfigValue("blueshift_ui_elements")
        // TextUtils.isEmpty is true for both null and "", so a missing config value gives a null
        // model instead of a parse attempt. The TypeToken supplies the target type to the JSON
        // parser.
        val blueshiftModel = if (TextUtils.isEmpty(blueshiftUi)) null else JsonParser().fromJson<BlueshiftModel>(blueshiftUi, object : TypeToken<BlueshiftModel>() {}.type)
        // With a null model, the title and description are set to null and the views show nothing.
        // Locale.ROOT keeps the uppercase result the same whatever the device locale is.
        binding.title.text = blueshiftModel?.title?.uppercase(Locale.ROOT)
        binding.description.text = blueshiftModel?.description
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume, so coming back from the system settings with notifications
        // enabled closes this screen straight away.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            val apt = AppConstants.optIns
            Blueshift.optInForPushNotifications(this, true)
            fbAnalytics.setOptIn(true)
            finish()
        } else fbAnalytics.setOptIn(false)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
