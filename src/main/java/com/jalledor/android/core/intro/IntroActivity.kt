/*
 * Intro screen opened without a session, offering sign-up, sign-in and skip-to-home, each of which
 * hands off through Navigator and then finishes this activity. The companion's launch helpers keep
 * a pending message in a static field and put a return-to-task flag into the intent. The click
 * handlers later read both to choose which Navigator overload to call. The presenter is attached
 * in onCreate and again on each onStart, and detached in onStop, so it is bound only while the
 * activity is started.
 */
package com.jalledor.android.core.intro

import analytics.Tracker
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import base.BaseActivity
import di.Injector
import javax.inject.Inject
import navigation.Navigator
import onboarding.IntroModule
import onboarding.IntroPresenter
import onboarding.IntroView
import resources.ConfigStrings
import resources.CoreViewIds
import resources.LayoutRes
import util.ActivityUtils

class IntroActivity : BaseActivity(), IntroView {

    companion object {
        // Pending sign-in message, handed on to the sign-in or sign-up screen when set
        private var signInMessage: String? = null

        /**
         * The field is static, so the value outlives this activity and is seen by every later
         * instance until it is set again.
         */
        fun setSignInMessage(signInMessage: String?) {
            Companion.signInMessage = signInMessage
        }

        /**
         * Clears any stored message, so the sign-in and sign-up handlers take their no-message
         * branch even when a resource id is given. The id travels only as an Int extra under the
         * message key, which those handlers do not read. Return-to-task is always true on this
         * path.
         */
        fun launchWithMessageResId(context: Context, signInMessRes: Int?) {
            val intent = ActivityUtils.createIntent(context, IntroActivity::class.java)
            setSignInMessage(null)
            signInMessRes?.let { intent.putExtra("SIGN_IN_MESSAGE_KEY", it) }
            intent.putExtra("RETURN_TO_TASK_KEY", true)
            context.startActivity(intent)
        }

        /**
         * The key goes both into the intent and into the static field; only the static copy
         * decides the routing and is passed on to the next screen.
         */
        fun launchWithMessageKey(context: Context, returnToTask: Boolean, messageKey: String) {
            val intent = ActivityUtils.createIntent(context, IntroActivity::class.java)
            intent.putExtra("SIGN_IN_MESSAGE_KEY", messageKey)
            setSignInMessage(messageKey)
            setSignInMessage(messageKey)
            intent.putExtra("RETURN_TO_TASK_KEY", returnToTask)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var presenter: IntroPresenter

    override fun getLayoutId() = LayoutRes.activityIntro

    override fun injectDependencies() {
        Injector.inject(this, IntroModule())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already in place when the base class's
        // onCreate runs.
        requiresSession = false
        // The full-screen flag is applied here and again in each onResume.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)

        findViewById<Button>(CoreViewIds.signUpButton)!!.setOnClickListener { routeAfterSignUp() }
        findViewById<Button>(CoreViewIds.signInButton)!!.setOnClickListener { routeAfterSignIn() }

        presenter.attachView(this)
        presenter.refresh()
        findViewById<Button>(CoreViewIds.skipButton)!!.setOnClickListener { openHome() }
        Tracker.getInstance().trackIntroOpened()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onResume()
        Tracker.getInstance().trackScreen(getString(ConfigStrings.introScreenName))
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    /**
     * Example: after launchWithMessageKey(ctx, false, key) the stored key is non-empty, so sign-in
     * opens with false and the key. After launchWithMessageResId the store is null, so sign-in
     * opens with the intent's true and no message.
     */
    private fun routeAfterSignIn() {
        val storedMsg = signInMessage
        // With a non-empty stored message the flag comes from the launch intent and defaults to
        // true. Without one, the flag comes from the launch intent and defaults to false.
        if (!storedMsg.isNullOrEmpty()) {
            Navigator.openSignIn(this, intent.getBooleanExtra("RETURN_TO_TASK_KEY", true), storedMsg)
            finish()
        } else {
            Navigator.openSignIn(this, intent.getBooleanExtra("RETURN_TO_TASK_KEY", false))
            finish()
        }
    }

    private fun openHome() {
        Navigator.openHome(this, true)
        finish()
    }

    /**
     * Same routing as routeAfterSignIn, but sent to the sign-up screen.
     */
    private fun routeAfterSignUp() {
        val storedMsg = signInMessage
        if (!storedMsg.isNullOrEmpty()) {
            Navigator.openSignUp(this, intent.getBooleanExtra("RETURN_TO_TASK_KEY", true), storedMsg)
            finish()
        } else {
            Navigator.openSignUp(this, intent.getBooleanExtra("RETURN_TO_TASK_KEY", false))
            finish()
        }
    }
}
