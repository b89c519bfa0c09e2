/*
 * Runs the sign-up screen: it wires the toolbar, the Google, Facebook and email buttons and the
 * navigation links to a SignUpPresenter, and implements SignUpView so the presenter can call back
 * into it. Google and Facebook logins leave the app and come back through onActivityResult, which
 * sends each result either to the Google handler or to the Facebook callback registered in
 * onCreate; both then hand tokens or accounts to the presenter. The presenter holds this view only
 * between onStart and onStop. When sign-up ends, the presenter drives navigation through
 * onSignUpComplete, restartApp or openDeeplink.
 */
package com.jalledor.android.auth.presentation.signup

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookException
import com.facebook.AccessToken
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
import da.SignUpIds
import da.SignUpLayout
import di.Injector
import fa.SignUpModule
import navigation.Navigator
import ha.SignUpPresenter
import ha.SignUpView
import login.LoginCallback
import javax.inject.Inject
import util.ActivityUtils
import ta.ConfigStrings
import ta.CoreViewIds
import base.BaseActivity
import analytics.Tracker

class SignUpActivity : BaseActivity(), SignUpView {

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarBack: ImageView

    @Inject
    lateinit var presenter: SignUpPresenter
    /**
     * Created in onCreate; onActivityResult passes it every result that does not carry RC_SIGN_IN,
     * which is how Facebook results reach the callback registered below.
     */
    private lateinit var callbackManager: CallbackManager

    /**
     * Not private because the click handlers read it through their activity parameter rather than
     * through this.
     */
    lateinit var googleSignInClient: GoogleSignInClient

    override fun getLayoutId(): Int = SignUpLayout.activity_sign_up

    override fun injectDependencies(): Unit = Injector.inject(this, SignUpModule())

    override fun onCreate(bundle: Bundle?) {
        // Set before super.onCreate, so the value is already false when the base class's onCreate
        // runs.
        requiresSession = false
        super.onCreate(bundle)

        // Initialize toolbar
        // Set back button click listener
        toolbar = findViewById(CoreViewIds.toolbar)!!
        toolbarTitle = findViewById(CoreViewIds.toolbar_title_text)!!
        toolbarBack = findViewById(CoreViewIds.toolbar_back)!!
        toolbarBack.setOnClickListener { view -> onBackClick(this, view) }
        // Created before the listeners are attached, so onGoogleClick can always read its sign-in
        // intent.
        googleSignInClient = googleSignInHelper.createClient(this)!!
        // Set toolbar title based on string resource
        toolbarTitle.setText(ConfigStrings.sign_up_title)

        // Set toolbar as action bar
        setSupportActionBar(toolbar)

        // The toolbar title is marked as a heading only when accessibility is on and the device
        // runs an API level below 28 (P).
        if (ActivityUtils.isAccessibilityEnabled(this)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P
        ) {
            androidx.core.view.ViewCompat.setAccessibilityHeading(toolbarTitle, true)
        }

        // Create facebook callback manager
        callbackManager = CallbackManager.Factory.create()

        // Register callback for Facebook login button
        LoginManager.getInstance().registerCallback(callbackManager, object : LoginCallback() {
            override fun onSuccess(loginResult: LoginResult) {
                // Only the access token string is passed on; the presenter performs the sign-up
                // with it.
                presenter.signUpWithFacebook(loginResult.accessToken.token)
            }

            override fun onCancel() {
                super.onCancel()
                showError("error", "facebook sign-in failed")
            }

            override fun onError(error: FacebookException) {
                super.onError(error)
                // On an authorization error with a token still cached, the session is logged out
                // and login starts again with the same two read permissions; any other error is
                // handled only by the parent callback.
                if (error is FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut()
                        LoginManager.getInstance().logInWithReadPermissions(
                            this@SignUpActivity,
                            listOf("public_profile", "email")
                        )
                    }
                }
            }
        })

        // Set google sign in button visibility based on Remote Config
        findViewById<RelativeLayout>(SignUpIds.google_sign_in_container)!!.visibility =
                if (remoteConfig.firebaseConfig.getBoolean("google_signin_enabled")) View.VISIBLE else View.GONE

        // Set google sign in button click listener
        findViewById<RelativeLayout>(SignUpIds.google_sign_in_container)!!.setOnClickListener { view -> onGoogleClick(this, view) }

        // Set facebook sign in button click listener
        findViewById<RelativeLayout>(SignUpIds.facebook_sign_in_container)!!.setOnClickListener { view -> onFacebookClick(this, view) }

        // Set skip button click listener
        findViewById<AppCompatButton>(SignUpIds.skip_button)!!.setOnClickListener { view -> onSkipClick(this, view) }

        // Set primary button click listener
        findViewById<AppCompatButton>(SignUpIds.sign_in_button)!!.setOnClickListener { view -> onSignInClick(this, view) }

        // Set secondary button click listener
        findViewById<AppCompatButton>(SignUpIds.secondary_button)!!.setOnClickListener { view -> onSecondaryClick(this, view) }

        // Set email sign-up button click listener
        findViewById<Button>(SignUpIds.sign_up_button)!!.setOnClickListener { view -> onSignUpClick(this, view) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            // A parent activity must be declared for this screen; a null parent intent throws
            // here.
            val upIntent: Intent = NavUtils.getParentActivityIntent(this)!!
            // When up navigation must recreate the task, or this screen is the task root, a
            // synthetic back stack is built from the parent chain; otherwise the activity
            // navigates up within the current task.
            if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot) {
                TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities()
            } else {
                NavUtils.navigateUpTo(this, upIntent)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The presenter is attached on start and detached on stop, so it calls view methods only
        // while the screen is visible.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        Tracker.getInstance().trackScreen(getString(ConfigStrings.sign_up_screen_name))
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onStop() {
        // Detaching before super.onStop ends the presenter's view link before the base class
        // stops.
        presenter.detachView()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 106 marks the Google sign-in result; every other code goes to the Facebook
        // callback manager.
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleGoogleSignInResult(task: Task<GoogleSignInAccount>) {
        // A successful task passes the account on; any failure, including cancellation, shows the
        // Google error instead.
        if (task.isSuccessful) {
            val account = task.result
            presenter.signUpWithGoogle(account)
        } else {
            showError("sign up error", "google sign up failed")
        }
    }

    override fun restartApp() {
        // Restart from the splash screen in a new task
        val intent = ActivityUtils.createIntent(applicationContext, SplashActivity::class.java)
        // NEW_TASK with CLEAR_TOP starts the splash screen afresh, and finish then removes this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onSignUpComplete() {
        // Coming from checkout with the guest feature active: open home and exit
        if (session.isGuestFeatureActive && intent.getStringExtra("FROM") == "checkout") {
            Navigator.openHome(this, true)
            finish()
            return
        }
        // Without the RETURN_TO_TASK_KEY extra, or with it false, home opens first; with it true
        // the screen only finishes, returning to whoever launched it.
        if (!intent.getBooleanExtra("RETURN_TO_TASK_KEY", false)) {
            Navigator.openHome(this, true)
        }
        finish()
    }

    override fun openDeeplink(deeplinkIntent: Intent) {
        startActivity(deeplinkIntent)
        finish()
    }

    override fun getMainIntent(): Intent {
        return Navigator.mainIntent(this)
    }

    override fun savePasswordCredential(email: String, password: String) {
        // An email and password credential has no account type set.
        val credential = Credential.Builder(email)
            .setPassword(password)
            .build()

        signUp(credential)
    }

    override fun saveGoogleCredential(gsa: GoogleSignInAccount) {
        // The account must have an email; a null email throws here. The display name and photo
        // URL may be null.
        val credential = Credential.Builder(gsa.email!!)
            .setAccountType(IdentityProviders.GOOGLE)
            .apply { gsa.displayName?.let { setName(it) } }
            .apply { gsa.photoUrl?.let { setProfilePictureUri(it) } }
            .build()

        signUp(credential)
    }

    private fun signUp(credential: Credential) {
        presenter.onCredentialSaved()
    }

    override fun setEmail(email: String) {
        findViewById<MaterialEditTextLayout>(SignUpIds.email_container)!!.setText(email)
    }

    override fun showInputErrors(emailErrorId: Int?, passwordErrorId: Int?, passwordConfirmErrorId: Int?) {
        // All three fields are updated before any focus moves, so every error shows at once.
        val needsEmailFocus = setInputError(findViewById<MaterialEditTextLayout>(SignUpIds.email_container)!!, emailErrorId)
        val needsPasswordFocus = setInputError(findViewById<MaterialEditTextLayout>(SignUpIds.password_container)!!, passwordErrorId)
        val needsPasswordConfirmFocus = setInputError(findViewById<MaterialEditTextLayout>(SignUpIds.password_confirm_container)!!, passwordConfirmErrorId)

        if (ActivityUtils.isAccessibilityEnabled(this)) {
            // Only the first failing field gets focus, in the order email, password, confirmation;
            // for example, errors on both passwords focus the password field.
            when {
                needsEmailFocus -> focusField(findViewById<MaterialEditTextLayout>(SignUpIds.email_container)!!)
                needsPasswordFocus -> focusField(findViewById<MaterialEditTextLayout>(SignUpIds.password_container)!!)
                needsPasswordConfirmFocus -> focusField(findViewById<MaterialEditTextLayout>(SignUpIds.password_confirm_container)!!)
            }
        }
    }

    private fun focusField(inputField: MaterialEditTextLayout) {
        // Focus moves 500 ms later on the main thread instead of at once.
        Handler(Looper.getMainLooper()).postDelayed({ run { focusEditText(inputField) } }, 500)
    }

    private fun focusEditText(inputContainer: MaterialEditTextLayout) {
        // The events go to the EditText inside the container, which is where accessibility focus
        // must land.
        val editText = inputContainer.findViewById<EditText>(CoreViewIds.editText)!!
        editText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        // The focused event, the accessibility focus action and the selected event run in that
        // order on the same field.
        editText.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        editText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }

    private fun onBackClick(activity: SignUpActivity, view: View) {
        // If activity was launched to return to a task, just exit
        // Else, enter main flow
        if (!activity.intent.getBooleanExtra("RETURN_TO_TASK_KEY", false)) {
            Navigator.openHome(activity, true)
        }
        activity.finish()
    }

    private fun onGoogleClick(activity: SignUpActivity, view: View) {
        val signInIntent = activity.googleSignInClient.signInIntent
        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    private fun onFacebookClick(activity: SignUpActivity, view: View) {
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }

    private fun onSkipClick(activity: SignUpActivity, view: View) {
        // The screen finishes first, then the navigator gets the RETURN_TO_TASK_KEY flag to decide
        // where to go next.
        activity.finish()
        Navigator.navigateAfterClose(activity, activity.intent.getBooleanExtra("RETURN_TO_TASK_KEY", false))
    }

    private fun onSignInClick(activity: SignUpActivity, view: View) {
        Navigator.openSignIn(activity)
    }

    private fun onSecondaryClick(activity: SignUpActivity, view: View) {
        Navigator.openSecondaryScreen(activity)
    }

    private fun onSignUpClick(activity: SignUpActivity, view: View) {
        val radioGroup = activity.findViewById<RadioGroup>(SignUpIds.radio_group)!!
        // If no button is checked, this is -1 (View.NO_ID), the lookup below finds nothing and its
        // !! throws, so an option must be checked before sign-up.
        val selectedRadioButtonId = radioGroup.checkedRadioButtonId
        val radioButton = activity.findViewById<RadioButton>(selectedRadioButtonId)!!
        // The presenter receives the raw texts of the three fields and the checked button's
        // visible label, not its id.
        activity.presenter.signUp(
            activity.findViewById<MaterialEditTextLayout>(SignUpIds.email_container)!!.text,
            activity.findViewById<MaterialEditTextLayout>(SignUpIds.password_container)!!.text,
            activity.findViewById<MaterialEditTextLayout>(SignUpIds.password_confirm_container)!!.text,
            radioButton.text.toString()
        )
    }

    companion object {
        /**
         * Marks the Google sign-in request, so onActivityResult can tell its result apart from
         * Facebook's.
         */
        private const val RC_SIGN_IN = 106
    }
}
