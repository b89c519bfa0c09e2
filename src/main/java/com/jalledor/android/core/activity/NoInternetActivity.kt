/*
 * Shows the offline screen and reports it to the tracker on each resume. It moves on to the splash
 * screen only when a retry finds the network available, then closes itself.
 */
package com.jalledor.android.core.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jalledor.android.core.splash.SplashActivity
import util.ActivityUtils
import ta.ConfigStrings
import ta.LayoutRes
import analytics.Tracker

class NoInternetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_no_internet)
    }

    override fun onResume() {
        super.onResume()
        Tracker.getInstance().trackScreen(getString(ConfigStrings.screen_no_internet))
    }

    /**
     * The View parameter matches the signature Android needs for a layout onClick handler. When no
     * network is found, nothing happens and the user stays here.
     */
    fun tryAgainButtonClick(view: View) {
            if (ActivityUtils.isNetworkAvailable(this)) {
                val homeIntent = ActivityUtils.createIntent(this, SplashActivity::class.java)
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(homeIntent)
                finish()
            }

    }

}
