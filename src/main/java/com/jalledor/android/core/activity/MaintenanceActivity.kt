/*
 * Shows the maintenance screen and reports it to the tracker on each resume. Tapping retry
 * restarts the app at the splash screen and closes this screen.
 */
package com.jalledor.android.core.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.jalledor.android.core.splash.SplashActivity
import util.ActivityUtils
import ta.ConfigStrings
import ta.CoreViewIds
import ta.LayoutRes
import analytics.Tracker

class MaintenanceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_maintenance)

        // The retry text view acts as the button, and the listener passes this activity on so the
        // restart runs from it.
        findViewById<AppCompatTextView>(CoreViewIds.tv_retry)!!
                .setOnClickListener { view -> goToSplash(this, view) }
    }

    override fun onResume() {
        super.onResume()
        Tracker.getInstance().trackScreen(getString(ConfigStrings.screen_maintenance))
    }

    private fun goToSplash(
            maintenanceActivity: MaintenanceActivity,
            view: View
    ) {
        val homeIntent = ActivityUtils.createIntent(maintenanceActivity, SplashActivity::class.java)
        // NEW_TASK with CLEAR_TOP starts the splash screen afresh, and clears any activities above
        // an existing splash instance in the task.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        maintenanceActivity.startActivity(homeIntent)
        // Finishing removes the maintenance screen, so back navigation from splash does not return
        // here.
        maintenanceActivity.finish()
    }
}
