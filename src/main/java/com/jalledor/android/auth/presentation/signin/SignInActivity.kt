/*
 * Runs the sign-in screen, where the user signs in with Facebook, Google or email and password,
 * and hands every sign-in attempt to SignInPresenter. The presenter reports back through the
 * SignInView overrides, which show errors and dialogs, save credentials or navigate away. The
 * presenter is attached in onStart and detached in onStop, so it can reach this view only between
 * those two calls. Google and Facebook logins leave through startActivityForResult and return in
 * onActivityResult, which sends each result to its own handler by request code. Navigation after
 * success, back or close depends on the RETURN_TO_TASK_KEY and FROM intent extras.
 */
package com.jalledor.android.auth.presentation.signin

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.core.view.ViewCompat

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import com.jalledor.android.core.splash.SplashActivity
import com.jalledor.android.core.view.MaterialEditTextLayout

import analytics.Tracker

import auth.R as AuthR

import base.BaseActivity


import core.R

import di.Injector
import injection.SignInModule

import login.EmailValidator
import login.LoginCallback

import navigation.Navigator

import signin.SignInPresenter
import signin.SignInView

import util.ActivityUtils

/**
 * Activity that lets the user sign in with Facebook, Google, or email and password.
 */
class SignInActivity : BaseActivity(), SignInView {
    /**
     * Marks the Google sign-in launch; onActivityResult compares against it, and every other
     * request code goes to the Facebook callbackManager.
     */
    private val googleSignInRequestCode = 106

    private lateinit var toolbarTitleText: TextView
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarBack: ImageView
    /**
     * Receives Facebook login results from onActivityResult and passes them to the LoginCallback
     * registered in onCreate.
     */
    private lateinit var callbackManager: CallbackManager

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException, so it must be
     * set before onStart calls attachView.
     */
    lateinit var presenter: SignInPresenter
    lateinit var googleSignInClient: GoogleSignInClient

    override fun injectDependencies() {
        Injector.inject(this, SignInModule())
    }

    override fun getLayoutId(): Int {
        return AuthR.layout.activity_sign_in
    }

    override fun openDeeplink(deeplinkIntent: Intent) {
        startActivity(deeplinkIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already set when BaseActivity.onCreate
        // runs.
        requiresSession = false
        super.onCreate(savedInstanceState)

        toolbar = findViewById(R.id.toolbar)!!
        toolbarTitleText = findViewById(R.id.toolbar_title_text)!!
        toolbarBack = findViewById(R.id.toolbar_back)!!
        toolbarBack.setOnClickListener { onBackClick(it) }

        googleSignInClient = googleSignInHelper.createClient(this)!!
        callbackManager = CallbackManager.Factory.create()

        // LoginManager is a singleton, so this callback is tied to this activity's callbackManager
        // and fires only for results that onActivityResult forwards to it.
        LoginManager.getInstance().registerCallback(
                callbackManager,
                object : LoginCallback() {
                    override fun onCancel() {
                        super.onCancel()

                        showError("error", "facebook sign-in failed")
                    }

                    override fun onError(error: FacebookException) {
                        super.onError(error)

                        // On an authorization error while a Facebook access token still exists,
                        // the current Facebook session is logged out and login restarts with the
                        // same two read permissions; any other error takes no further action here.
                        if (error is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut()

                            LoginManager.getInstance().logInWithReadPermissions(this@SignInActivity, listOf("public_profile", "email"))
                        }
                    }

                    override fun onSuccess(loginResult: LoginResult) {
                        // Only the token string goes to the presenter, which does the actual
                        // sign-in.
                        presenter.signInWithFacebook(loginResult.accessToken.token)
                    }
                }
        )

        toolbarTitleText.setText(R.string.sign_in_and_get_500)

        setSupportActionBar(toolbar)

        // The heading flag is set only when accessibility is on and the API level is below P (28).
        if (ActivityUtils.isAccessibilityEnabled(this) &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ViewCompat.setAccessibilityHeading(toolbarTitleText, true);
        }

        (findViewCached(AuthR.id.googleSignInButton) as RelativeLayout).visibility = if (remoteConfig.firebaseConfig.getBoolean("google_signin_enabled")) {
            // Chosen when the remote config boolean google_signin_enabled is true; otherwise GONE
            // hides the button, so the click listener set below cannot fire.
            View.VISIBLE
        } else {
            View.GONE
        }

        (findViewCached(AuthR.id.googleSignInButton) as RelativeLayout).setOnClickListener { startGoogleSignIn(it) }
        (findViewCached(AuthR.id.facebookSignInButton) as RelativeLayout).setOnClickListener { startFacebookLogin(it) }
        (findViewCached(AuthR.id.signInButton) as Button).setOnClickListener { onLoginClick(it) }
        (findViewCached(AuthR.id.signUpButton) as AppCompatButton).setOnClickListener { onRegisterClick(it) }
        (findViewCached(AuthR.id.closeButton) as AppCompatButton).setOnClickListener { onCloseClick(it) }
        (findViewCached(AuthR.id.helpButton) as AppCompatButton).setOnClickListener { onHelpClick(it) }
        (findViewCached(AuthR.id.contactButton) as AppCompatButton).setOnClickListener { onContactClick(it) }
    }

    private fun onBackClick(view: View) {
        // A missing extra counts as false, so by default Home opens before this screen closes;
        // with the flag true the screen only finishes and reveals whatever activity was under it.
        if (!intent.getBooleanExtra("RETURN_TO_TASK_KEY", false)) {
            Navigator.openHome(this, true)
        }

        finish()
    }

    private fun startGoogleSignIn(view: View) {
        val signInIntent = googleSignInClient.signInIntent

        // The result comes back in onActivityResult under googleSignInRequestCode.
        startActivityForResult(signInIntent, googleSignInRequestCode)
    }

    private fun startFacebookLogin(view: View) {
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
    }

    private fun onLoginClick(view: View) {
        // The third argument is always null from this button.
        presenter.signIn(
                (findViewCached(AuthR.id.email_input_container) as MaterialEditTextLayout).text,
                (findViewCached(AuthR.id.password_input_container) as MaterialEditTextLayout).text,
                null
        )
    }

    private fun onRegisterClick(view: View) {
        presenter.onRegisterClicked()
    }

    private fun onCloseClick(view: View) {
        finish()

        // The screen finishes first, then Navigator decides where to go using the same
        // RETURN_TO_TASK_KEY flag, with false as the default.
        Navigator.navigateAfterClose(this, intent.getBooleanExtra("RETURN_TO_TASK_KEY", false))
    }

    override fun createHelpIntent(): Intent {
        return Navigator.createHelpIntent(this)
    }

    private fun onHelpClick(view: View) {
        Navigator.openHelp(this)
    }

    private fun onContactClick(view: View) {
        Navigator.openContact(this)
    }

    private fun handleGoogleSignInResult(task: Task<GoogleSignInAccount>) {
        if (task.isSuccessful) {
            // task.result is read only after isSuccessful is true.
            presenter.signInWithGoogle(task.result)
        } else {
            showError("sign in error", "google sign in failed")
        }
    }

    override fun onCredentialRetrieved(credential: Credential) {
    }

    override fun showEmailNotFoundError() {
        val errorText = getString(R.string.email_not_found_error_message)

        showError(errorText)
    }

    private fun onDialogConfirmClick(view: View) {
        // Fires from the confirm button of the dialog built in showVerificationDialog.
        presenter.resendVerificationEmail()
    }

    override fun showVerificationDialog(userEmail: String) {
        val builder = AlertDialog.Builder(this)

        val layout = LayoutInflater.from(this)
            .inflate(R.layout.dialog_verify_email, null)
        builder.setView(layout)

        val emailText = layout.findViewById<View>(R.id.emailText) as TextView
        // Fills the dialog text with the user's email through the string's format argument.
        emailText.text = getString(
            R.string.dialog_verify_message,
            userEmail
        )

        val dialogNegit = layout.findViewById<View>(R.id.dialogPositive)!!
        dialogNegit.setOnClickListener { onDialogConfirmClick(it) }

        builder.create().show()
    }

    override fun openEmailApp() {
        // ACTION_MAIN with CATEGORY_APP_EMAIL targets apps that declare themselves email apps, and
        // the chooser lets the user pick one of them.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_APP_EMAIL)

        startActivity(Intent.createChooser(
            intent,
            getString(R.string.open_email_hint)
        ))
    }

    private fun saveCredential(credential: Credential) {
        presenter.onSaveCredential()
    }

    override fun saveEmailPasswordCredential(email: String, password: String) {
        // Builds a credential keyed by the email with the password attached and passes it to
        // saveCredential.
        val credential = Credential.Builder(email)
                .setPassword(password)
                .build()

        saveCredential(credential)
    }

    override fun onGoogleAccountReceived(gsa: GoogleSignInAccount) {
        // Throws if the account has no email.
        val credential = Credential.Builder(gsa.email!!)
                .setAccountType(IdentityProviders.GOOGLE)
                .apply { gsa.displayName?.let { setName(it) } }
                .setProfilePictureUri(gsa.photoUrl ?: Uri.EMPTY)
                .build()

        saveCredential(credential)
    }

    override fun showFieldErrors(emailErrorText: Int?, passwordErrorText: Int?) {
        val emailError = setInputError(findViewCached(AuthR.id.email_input_container)
                as MaterialEditTextLayout, emailErrorText)
        val passwordError = setInputError(findViewCached(AuthR.id.password_input_container)
                as MaterialEditTextLayout, passwordErrorText)

        // When both fields have errors, only the email field gets focus, because the password
        // branch runs only when the email flag is false.
        if (ActivityUtils.isAccessibilityEnabled(this)) {
            if (emailError) {
                focusInputDelayed(findViewCached(AuthR.id.email_input_container)
                        as MaterialEditTextLayout)
            } else if (passwordError) {
                focusInputDelayed(findViewCached(AuthR.id.password_input_container)
                        as MaterialEditTextLayout)
            }
        }
    }

    override fun navigateToSplash() {
        val splashIntent = ActivityUtils.createIntent(applicationContext, SplashActivity::class.java)
        // CLEAR_TOP removes any activities above an existing splash instance, and NEW_TASK is set
        // because the intent is built from the application context.
        splashIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        )

        startActivity(splashIntent)
        finish()
    }

    override fun onLoginSuccess() {
        // A guest coming from checkout always goes Home, whatever RETURN_TO_TASK_KEY says; the
        // early return keeps finish from running twice.
        if (session.isGuestFeatureActive &&
            intent.getStringExtra("FROM") == "checkout") {
            Navigator.openHome(this, true)

            finish()
            return
        } else if (!intent.getBooleanExtra("RETURN_TO_TASK_KEY", false)) {
            Navigator.openHome(this, true)
        }

        finish()
    }

    override fun showEmailInputDialog() {
        val builder = AlertDialog.Builder(this)

        val layout = LayoutInflater.from(this).inflate(R.layout.dialog_password_recovery, null)
        builder.setView(layout)

        val emailInput = layout.findViewById<MaterialEditTextLayout>(R.id.emailField)!!
        val dialogPositive = layout.findViewById<View>(R.id.dialogSubmit)!!
        dialogPositive.setOnClickListener { onEmailSubmitClick(emailInput, it) }

        val dialogNegative = layout.findViewById<View>(R.id.dialogNegative)!!
        val recoveryDialog = builder.create()
        dialogNegative.setOnClickListener { dismissDialog(recoveryDialog, it) }

        recoveryDialog.show()
    }

    private fun onEmailSubmitClick(field: MaterialEditTextLayout, view: View) {
        // Clears any earlier error first, so a corrected entry no longer shows the old message.
        setInputError(field, null)

        // Checks run in order: empty, then malformed, and a password reset is requested only when
        // both pass.
        if (field.text.equals("", true)) {
            setInputError(
                field,
                R.string.error_empty
            )
        } else if (!EmailValidator().isValid(field.text)) {
            setInputError(
                field,
                R.string.error_malformed_email
            )
        } else {
            presenter.requestPasswordReset(field.text)
        }
    }

    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Moves accessibility focus to the input after a 500 ms delay.
     */
    private fun focusInputDelayed(editText: MaterialEditTextLayout) {
        // Posted to the main looper, so the focus calls run on the UI thread after the 500 ms
        // delay.
        Handler(Looper.getMainLooper()).postDelayed({
            focusEditText(editText)
        }, 500)
    }

    private fun focusEditText(editText: MaterialEditTextLayout) {
        // MaterialEditTextLayout wraps an inner EditText with the id editText, and accessibility
        // events must go to that inner view.
        val editTextEditText = editText.findViewById<View>(R.id.editText) as EditText
        // Sends a focused event, moves accessibility focus, then sends a selected event, in that
        // order, so a screen reader lands on and announces the field.
        editTextEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        editTextEditText.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        editTextEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == googleSignInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)

            handleGoogleSignInResult(task)
        } else {
            // Any result other than Google sign-in, including the Facebook login result, goes to
            // the Facebook callback manager.
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            val upIntent = NavUtils.getParentActivityIntent(this)!!

            // When this activity is the task root, there is nothing below it to go up to, so a
            // synthetic back stack is built as well.
            if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot) {
                // Rebuild the back stack in a new task before navigating up.
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities()
            } else {
                // This activity is part of this app's task, so simply
                // navigate up to the logical parent activity.
                NavUtils.navigateUpTo(this, upIntent)
            }

            // Returning true consumes the Home press so the superclass does not handle it too.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Lets the presenter react to the screen leaving the foreground; the view stays attached
        // until onStop.
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()

        // Records the screen view on every resume, including returns from the Google and Facebook
        // login screens.
        Tracker.getInstance().trackScreen(getString(R.string.sign_in_screen_name))
    }

    override fun onStart() {
        super.onStart()

        presenter.attachView(this)
    }

    override fun onStop() {
        // Detaching before super.onStop means the presenter stops calling view methods before the
        // base class handles stop.
        presenter.detachView()

        super.onStop()
    }

    /**
     * Holds views for the lifetime of the activity and is never cleared. When findViewById returns
     * null, the return in getOrPut leaves findViewCached with null before anything is stored, so a
     * missing view is looked up again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks up a view by id once and keeps it for later calls.
    fun findViewCached(id: Int): View? =
        viewCache.getOrPut(id) { findViewById(id) ?: return null }
}
