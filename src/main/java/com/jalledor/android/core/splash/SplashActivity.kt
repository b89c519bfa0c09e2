/*
 * Splash screen that asks for fine location permission on creation, tries to get one location fix,
 * stores it, and then leaves for the home screen through the presenter. checkLocationPermission is
 * the entry point and runs again after each permission answer. It either starts a LocationHelper
 * or falls into requestLocationPermission, which prompts at most twice per instance before giving
 * up and going home. LocationHelper reports back through the Callback methods, and the
 * location-settings dialog started from onResolutionRequired returns through onActivityResult.
 * Denial, refusal and error paths end in presenter.redirectToHome.
 */
package com.jalledor.android.core.splash

import analytics.Tracker
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import base.BaseActivity
import com.taltavia.util.BlueshiftUtils
import com.google.android.gms.common.api.ResolvableApiException
import di.Injector
import com.jalledor.android.core.model.user.User
import common.AppSettings
import common.LocationHelper
import navigation.Navigator
import res.ColorRes
import res.ConfigStrings
import res.LayoutRes
import splashmvp.SplashModule
import splashmvp.SplashPresenter
import splashmvp.SplashView
import startup.AppInitializer
import util.ActivityMonitor
import util.ActivityUtils

class SplashActivity : BaseActivity(), SplashView, LocationHelper.Callback {

    private var locationChecker: LocationHelper? = null
    /**
     * Set once the first prompt has gone out. A later call with this set and no rationale prompt
     * left sends the user home instead of asking again.
     */
    private var permissionRequested = false

    /** Limits the prompt asked again while a rationale is due to once per activity instance. */
    private var rationaleRequested = false

    companion object {
        /**
         * Separate request codes let onRequestPermissionsResult and onActivityResult tell the
         * permission prompt and the settings dialog apart from other results.
         */
        private const val LOCATION_PERMISSION_REQUEST = 34
        private const val LOCATION_ON_REQUEST = 35
        private const val LOG_TAG = "ModernHomeSplash"
    }

    lateinit var presenter: SplashPresenter

    private fun checkLocationPermission() {
        if (!hasLocationPermission()) {
            requestLocationPermission()
        } else {
            // The helper is created only once permission is held. The activity serves as both the
            // context and the callback, so results arrive in the Callback overrides below.
            locationChecker = LocationHelper(this, this)
            locationChecker?.requestLocation()
        }
    }

    private fun hasLocationPermission() = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) ==
            PackageManager.PERMISSION_GRANTED

    private fun requestLocationPermission() {

        // Should we show an explanation?
        Log.d(LOG_TAG, "locStr --> Request permission")

        // When a rationale is due, no explanation is shown. The permission is simply requested
        // again, and this branch is bounded by rationaleRequested.
        if (!rationaleRequested && ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            Log.d(
                LOG_TAG,
                "locStr --> Displaying permission rationale to provide additional context."
            )
            // Trace: on the first call no rationale is due, so the else-if branch asks and sets
            // permissionRequested. If the user denies and the platform then reports a rationale
            // due, this branch asks a second time. A further denial reaches the final else and
            // goes home.
            rationaleRequested = true
            permissionRequested = true
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST
            )
        } else if (!permissionRequested) {
            permissionRequested = true
            // No explanation needed, we can request the permission.
            Log.d(LOG_TAG, "locStr --> Displaying permission")
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                LOCATION_PERMISSION_REQUEST
            )
        } else {
            //Permission already been asked. Deny. Redirection to home page.
            Log.d(LOG_TAG, "locStr --> Denying permission GEO LOCATION - Redirect Home")
            // This branch is reached only after a denied request, because
            // onRequestPermissionsResult leads back here whenever the permission is still missing.
            presenter.redirectToHome(this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Log.d(LOG_TAG, "locStr --> OnRequestPermission called")
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST -> {
                Log.d(LOG_TAG, "locStr --> check whether these permissions satisfied")
                // grantResults is not read. The permission is checked again directly, so a grant
                // starts location and a denial returns to requestLocationPermission.
                checkLocationPermission()
            }
            else -> {
                Log.d(LOG_TAG, "locStr --> Request code not satisfied")
            }
        }
    }

    override fun onUserLoaded(user: User?) {
        // A null user leaves the session unchanged. Home opens either way, and the splash is
        // finished so that back does not return to it.
        if (user != null)
            session.updateUser(user)
        Navigator.openHome(this, false)
        finish()
    }

    override fun onLocationReceived(location: Location) {
        val locStr = "${location.latitude},${location.longitude}"
        // A fix is stored only when both coordinates are non-zero, so one at latitude 0.0 is
        // skipped. For latitude 12.5 and longitude -3.25 the saved string is "12.5,-3.25". Home is
        // opened whether or not anything was saved.
        if (location.latitude != 0.0 && location.longitude != 0.0) {
            AppSettings.putString("LOCATION", locStr)
        }
        Log.d(LOG_TAG, "locStr -->Location identified. Redirecting to Home Page")
        presenter.redirectToHome(this)
    }

    /**
     * A pending fix triggers no action, and the screen keeps waiting for another callback.
     */
    override fun onLocationPending() = Unit

    override fun onResolutionRequired(exception: ResolvableApiException) {
        // The settings dialog is shown only while the stored flag is true, and the flag is cleared
        // right after. Later resolutions therefore go straight home until the flag is set true
        // again.
        if (AppSettings.getBoolean("LOCATION_CHECK_REQUIRED") == true) {
            exception.startResolutionForResult(this, LOCATION_ON_REQUEST)
            AppSettings.putBoolean("LOCATION_CHECK_REQUIRED", false)
            Log.d(LOG_TAG, "locStr -->Location Request permission through GPS")
        } else {
            presenter.redirectToHome(this)
            Log.d(
                LOG_TAG,
                "locStr -->Denying Multiple GPS request and redirection to Home Page"
            )
        }
    }

    override fun onLocationError(location: String) {
        // The error text is ignored, and any location error goes straight home.
        presenter.redirectToHome(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == LOCATION_ON_REQUEST) {
            // Result codes other than OK and CANCELED are ignored and leave the screen where it
            // is.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Location was switched on, so the same helper is asked again; the ?. call
                    // skips this when no helper was created.
                    locationChecker?.requestLocation()
                    Log.d(LOG_TAG, "locStr --> Gps popup opened")
                }
                Activity.RESULT_CANCELED -> {
                    // The user was asked to change settings, but chose not to
                    Log.d(LOG_TAG, "locStr --> refused to give permission on gps popup")
                    presenter.redirectToHome(this)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val window = window
        ActivityUtils.setStatusBarColor(window, this, ColorRes.splashStatusBar)
        // These fields are assigned before super.onCreate, so they already hold these values while
        // the base class's onCreate runs.
        useDefaultStatusBar = false
        requiresSession = false // without a session, home opens the intro
        super.onCreate(savedInstanceState)
        AppInitializer.initialize()
        // This flag is reset to false on every splash launch.
        AppSettings.putBoolean("FILTER_ENABLED", false)

        // The location flow starts last, after initialization and the settings above are in place.
        checkLocationPermission()

    }

    override fun getLayoutId() = LayoutRes.activitySplash

    public override fun injectDependencies() {
        Injector.inject(this, SplashModule())
    }

    override fun onDestroy() {
        presenter.detachView()
        // The helper is stopped on destroy, if one was created.
        locationChecker?.stop()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        // must store the new intent, otherwise getIntent() will return the old one
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        Tracker.getInstance().setLabel(getString(ConfigStrings.trackingLabel))
        // This is refreshed on every resume, so the tracker gets the current push opt-in state
        // each time the screen returns to the foreground.
        Tracker.getInstance().setPushOptIn(BlueshiftUtils.isOptedInForPushNotification(this))
    }

    override fun onStart() {
        super.onStart()
        // The session and the activity monitor are both notified on each start.
        session.onActivityStarted(this)
        ActivityMonitor.onStart(this)
    }
}
