/*
 * Collects a shipping or billing address in a form, checks it field by field and passes a complete
 * Address to the injected presenter. The presenter calls back through the AddressView methods to
 * fill the fields, offer the same-address dialog, load the state spinner, report a city lookup or
 * end the screen. onCreate reads the "is_shipping" and "in_edit_mode" extras, sets the title and
 * the guest-only fields, and watches the zip code so a city lookup starts once more than four
 * characters are typed. Guest mode comes from the session flags together with the shipping extra,
 * and it decides which phone and email fields are shown and checked. Views found by id are kept in
 * viewCache, and the companion starters build the intents that carry the two extras.
 */
package com.jalledor.android.checkout.address

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.Address
import com.jalledor.android.core.model.FetchStateCity
import com.jalledor.android.core.model.State
import com.jalledor.android.core.view.AddressInputLayout
import com.jalledor.android.core.view.SpinnerInputLayout
import adapters.StateSpinnerAdapter
import analytics.Tracker
import base.BaseCheckoutActivity
import core.CoreViewIds
import di.Injector
import javax.inject.Inject
import presentation.AddressPresenter
import presentation.AddressView
import presentation.CheckoutRouteArgs
import resources.CheckoutLayouts
import resources.CheckoutStrings
import resources.CheckoutViewIds
import util.ActivityUtils
import utils.FeatureFlags

/**
 * Acts as the presenter's AddressView. The presenter is attached in onCreate and detached in
 * onDestroy, and the overrides below are the callbacks it drives.
 */
class AddressActivity : BaseCheckoutActivity(), AddressView {

    /**
     * Filled by injectDependencies, which builds the route args from the same two extras onCreate
     * reads. It must be injected before onCreate calls attachView.
     */
    @Inject
    lateinit var presenter: AddressPresenter

    /**
     * True for the shipping form and false for billing. It is set from the "is_shipping" extra in
     * onCreate, before configureTitle, configureGuestFields and isGuestAddressMode read it.
     */
    private var shipping: Boolean = false
    lateinit var toolbarTitleText: AppCompatTextView
    lateinit var toolbar: Toolbar
    lateinit var toolbarBack: ImageView
    /**
     * Created only in setupStateSpinner. populateFields, submitAddress and the state lookups use
     * it, so they must run after that callback, or the lateinit access throws.
     */
    private lateinit var stateAdapter: StateSpinnerAdapter<State>
    /**
     * Built once in onCreate without buttons; showSameAddressDialog attaches the buttons each time
     * it shows the dialog.
     */
    private lateinit var sameAddressDialog: AlertDialog
    /**
     * Holds the state abbreviation of the first place from the latest city lookup, for matching
     * against the abbr of the session states.
     */
    private var stateAbbreviation = ""
    /**
     * Maps a resource id to its view. findViewCached fills it lazily.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Does nothing on a null receiver. Otherwise it sends a focused event, moves accessibility
     * focus to the view, then sends a selected event, so a screen reader lands on the field that
     * submitAddress reports.
     */
    private fun View?.announceFocus() {
        this?.also {
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            it.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        }
    }
    /**
     * Not cancelable, so the dialog closes only through the positive or negative button added in
     * showSameAddressDialog.
     */
    private fun createSameAddressDialog(): AlertDialog {
        return AlertDialog.Builder(this)
            .setMessage(CheckoutStrings.apply_same_shipping)
            .setCancelable(false)
            .create()
    }
    /**
     * Copies an Address into the inputs. In guest address mode the email comes from the session
     * user, not from the address. The phone is written to both phone fields because onResume shows
     * only one of them. The state is selected through stateAdapter.positionOf, which needs
     * setupStateSpinner to have run.
     */
    override fun populateFields(address: Address) {
        if (isGuestAddressMode()) {
            (findViewCached(CheckoutViewIds.addressEmail) as AddressInputLayout).setText(session.currentUser?.email)
        }
        (findViewCached(CheckoutViewIds.addressFirstName) as AddressInputLayout).setText(address.firstname)
        (findViewCached(CheckoutViewIds.addressLastName) as AddressInputLayout).setText(address.lastname)
        (findViewCached(CheckoutViewIds.addressStreet1) as AddressInputLayout).setText(address.address1)
        // An empty address2 leaves whatever text is already in the second street field.
        if (!TextUtils.isEmpty(address.address2))
            (findViewCached(CheckoutViewIds.addressStreet2) as AddressInputLayout).setText(address.address2)
        (findViewCached(CheckoutViewIds.addressCity) as AddressInputLayout).setText(address.city)
        (findViewCached(CheckoutViewIds.addressPhoneBottom) as AddressInputLayout).setText(address.phone)
        (findViewCached(CheckoutViewIds.addressPhone) as AddressInputLayout).setText(address.phone)
        (findViewCached(CheckoutViewIds.addressZipCode) as AddressInputLayout).setText(address.zipcode)
        address.state?.let {
            (findViewCached(CheckoutViewIds.addressState) as SpinnerInputLayout).setSelection(stateAdapter.positionOf(it))
        }
        // Fills the account email for a guest checkout whenever the flag is on, on both the
        // shipping and billing forms.
        if (FeatureFlags.isResourceFlowEnabled()) {
            if (isGuestCheckout()) {
                (findViewCached(CheckoutViewIds.addressAccountEmail) as AddressInputLayout).setText(session.currentUser?.email)
            }
        }
    }

    /**
     * The isShowing guard keeps a second show from stacking while the dialog is up. The positive
     * button reports true to the presenter and the negative button reports false.
     */
    override fun showSameAddressDialog() {
        if (!sameAddressDialog.isShowing) {
            sameAddressDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(CheckoutStrings.intro_okay)) { _: DialogInterface, _: Int -> presenter.onSameAddressDialogDecided(true) }
            sameAddressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(CheckoutStrings.dont_show)) { _: DialogInterface, _: Int -> presenter.onSameAddressDialogDecided(false) }
            sameAddressDialog.show()
        }
    }

    override fun onCancelled() {
        super.onCancelled()
        this.finish()
    }

    override fun onAborted() {
        super.onAborted()
        this.finish()
    }

    /**
     * In edit mode, as started by startEditAddress, the base completion is skipped and RESULT_OK
     * goes back to the caller that used startActivityForResult. Otherwise the base class handles
     * completion. Both paths finish the screen.
     */
    override fun onCheckoutDone(isGuest: Boolean) {
        if (!intent.getBooleanExtra("in_edit_mode", false)) {
            super.onCheckoutDone(isGuest)
        }
        else {
            setResult(Activity.RESULT_OK)
        }
        this.finish()
    }

    /** A guest's checkout: the guest feature is on, nobody is signed in and there is no store credit to spend. */
    private fun isGuestCheckout(): Boolean =
        session.isGuestFeatureActive && !session.isResourceCreditAvailable && !session.isLoggedIn

    /**
     * Holds only on the shipping form; a billing form is never in guest address mode, even for a
     * guest.
     */
    private fun isGuestAddressMode(): Boolean {
        return isGuestCheckout() && shipping
    }

    /**
     * Starts from defaults: no guest message, a horizontal header, and sign-in shown only to a
     * user who is not logged in. A guest checkout then switches the header to vertical and shows
     * the shipping or billing guest message. The account email field is made visible only on the
     * billing form, and only when the resource flow flag is on.
     */
    private fun configureGuestFields() {
        (findViewCached(CheckoutViewIds.addressGuestMessage) as AppCompatTextView).visibility = View.GONE
        (findViewCached(CheckoutViewIds.addressHeader) as LinearLayout).orientation = LinearLayout.HORIZONTAL
        // A signed-in account is not offered the sign-in.
        (findViewCached(CheckoutViewIds.addressSignIn) as AppCompatButton).visibility = if (session.isLoggedIn) View.GONE else View.VISIBLE
        if (shipping) {
            if (isGuestCheckout()) {
                (findViewCached(CheckoutViewIds.addressHeader) as LinearLayout).orientation = LinearLayout.VERTICAL
                (findViewCached(CheckoutViewIds.addressGuestMessage) as AppCompatTextView).also { view ->
                    view.visibility = View.VISIBLE
                    view.text = getString(CheckoutStrings.guest_customer_address)
                }
            }
        } else {
            if (isGuestCheckout()) {
                (findViewCached(CheckoutViewIds.addressHeader) as LinearLayout).orientation = LinearLayout.VERTICAL
                (findViewCached(CheckoutViewIds.addressGuestMessage) as AppCompatTextView).also { view ->
                    view.visibility = View.VISIBLE
                    view.text = getString(CheckoutStrings.guest_customer_billing_address)
                }

                if (FeatureFlags.isResourceFlowEnabled()) {
                    (findViewCached(CheckoutViewIds.addressAccountEmail) as AddressInputLayout).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The order matters: the presenter is attached first, shipping is read before configureTitle
     * and configureGuestFields use it, and the dialog exists before any presenter callback can
     * show it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        // The !! throws if the layout lacks these toolbar views.
        toolbarTitleText = findViewById(CoreViewIds.toolbar_title_text)!!
        toolbarBack = findViewById(CoreViewIds.toolbar_back)!!
        toolbar = findViewById(CoreViewIds.toolbar)!!

        toolbarBack.setOnClickListener {
            onBackPressed()
        }

        (findViewCached(CheckoutViewIds.addressSave) as Button).setOnClickListener {
            submitAddress()
        }

        (findViewCached(CheckoutViewIds.addressSignIn) as AppCompatButton).setOnClickListener {
            // Sends the user to sign in with the "checkout" key. The return-to-task flag is passed
            // on from this intent and defaults to true.
            IntroActivity.launchWithMessageKey(
                this,
                intent.getBooleanExtra("RETURN_TO_TASK_KEY", true),
                "checkout"
            )
        }

        // A missing extra means the shipping form.
        shipping = intent.getBooleanExtra("is_shipping", true)
        val isEditMode = intent.getBooleanExtra("in_edit_mode", false)
        configureTitle(isEditMode)

        configureGuestFields()

        sameAddressDialog = createSameAddressDialog()

        bindFieldViews()
        (findViewCached(CheckoutViewIds.addressZipCode) as AddressInputLayout).editTextField.addTextChangedListener(object : TextWatcher {
            // Each edit clears the zip field's error. A lookup needs a length above 4 before
            // trimming: "9021" does nothing, "90210" calls onCityLookup("90210"), and " 9021"
            // (five characters) calls onCityLookup("9021").
            override fun afterTextChanged(s: Editable?) {
                (findViewCached(CheckoutViewIds.addressZipCode) as AddressInputLayout).resetState()
                if (s != null && s.length > 4) {
                    presenter.onCityLookup(s.toString().trim())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Records a "/shipping" or "/billing" page view and picks one of four titles from the form
     * type and edit mode. Below Android P, when accessibility is on, the title is also marked as a
     * heading.
     */
    private fun configureTitle(isEditMode: Boolean) {
        val title = if (shipping) {
            Tracker.getInstance().trackPageView(this, "/shipping")
            if (isEditMode) CheckoutStrings.intro_edit_shipping_address else CheckoutStrings.intro_shipping_address
        } else {
            Tracker.getInstance().trackPageView(this, "/billing")
            if (isEditMode) CheckoutStrings.intro_edit_billing_address else CheckoutStrings.intro_billing_address
        }
        toolbarTitleText.setText(title)
        if (ActivityUtils.isAccessibilityEnabled(this)
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.P
        ) {
            ViewCompat.setAccessibilityHeading(toolbarTitleText, true)
        }
    }

    /**
     * Gathers seven inputs, leaving out the second street line, state and email, and hands them to
     * setupTouchListeners. Each !! throws if its view is missing.
     */
    private fun bindFieldViews() {
        val views = arrayOf<View>(
            findViewById(CheckoutViewIds.addressFirstName)!!,
            findViewById(CheckoutViewIds.addressLastName)!!,
            findViewById(CheckoutViewIds.addressStreet1)!!,
            findViewById(CheckoutViewIds.addressCity)!!,
            findViewById(CheckoutViewIds.addressPhone)!!,
            findViewById(CheckoutViewIds.addressPhoneBottom)!!,
            findViewById(CheckoutViewIds.addressZipCode)!!
        )
        setupTouchListeners(*views)
    }

    /**
     * Given to the base class as this screen's layout.
     */
    override fun getLayoutId(): Int = CheckoutLayouts.activity_address

    override fun onDestroy() {
        // Detaches before the base teardown, so presenter callbacks no longer reach this view.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.onViewPaused()
    }

    /**
     * Tracks the screen under the current title text plus " screen". The check runs on every
     * resume, so the field visibility follows the session as it is now. In guest address mode the
     * guestFields group is shown and the bottom phone is hidden; otherwise it is the reverse.
     */
    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
        Tracker.getInstance().trackScreen("${toolbarTitleText.text} screen")
        if (isGuestAddressMode()) {
            (findViewCached(CheckoutViewIds.guestFields) as Group).visibility = View.VISIBLE
            (findViewCached(CheckoutViewIds.addressPhoneBottom) as AddressInputLayout).visibility = View.GONE
        } else {
            (findViewCached(CheckoutViewIds.guestFields) as Group).visibility = View.GONE
            (findViewCached(CheckoutViewIds.addressPhoneBottom) as AddressInputLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Checks the fields in a fixed order. A valid field clears its error and copies its text into
     * address; an invalid one shows an inline error and clears sameAllInfo. The address is saved
     * only when every check passes. When accessibility is on, the first invalid input is announced
     * afterwards.
     */
    private fun submitAddress() {
        val address = Address()
        // The all-valid flag; any failed check sets it to false, and it is never set back to true.
        var sameAllInfo = true
        // Keeps the first failing text input in check order; the null checks below stop later
        // failures from replacing it.
        var errorField: AddressInputLayout? = null
        var errorSpinners: SpinnerInputLayout? = null
        findViewCached(CheckoutViewIds.addressFirstName)!!.let {
            // Compares against the empty string, so only an exactly empty field fails; " " counts
            // as filled.
            if ((it as AddressInputLayout).text.equals("", true)) {
                sameAllInfo = false
                errorField = findViewCached(CheckoutViewIds.addressFirstName) as AddressInputLayout
                (findViewCached(CheckoutViewIds.addressFirstName) as AddressInputLayout).setInputError(getString(CheckoutStrings.checkout_address_onfield_firstname_blank))
            } else {
                (findViewCached(CheckoutViewIds.addressFirstName) as AddressInputLayout).resetState()
                address.firstname = (findViewCached(CheckoutViewIds.addressFirstName) as AddressInputLayout).text
            }
        }

        findViewCached(CheckoutViewIds.addressLastName)!!.let {
            if ((it as AddressInputLayout).text.equals("", true)) {
                sameAllInfo = false
                if (errorField == null) errorField = findViewCached(CheckoutViewIds.addressLastName) as AddressInputLayout?
                (findViewCached(CheckoutViewIds.addressLastName) as AddressInputLayout).setInputError(getString(CheckoutStrings.checkout_address_onfield_lastname_blank))
            } else {
                (findViewCached(CheckoutViewIds.addressLastName) as AddressInputLayout).resetState()
                address.lastname = (findViewCached(CheckoutViewIds.addressLastName) as AddressInputLayout).text
            }
        }

        findViewCached(CheckoutViewIds.addressStreet1)!!.let {
            if ((it as AddressInputLayout).text.equals("", true)) {
                sameAllInfo = false
                if (errorField == null) errorField = findViewCached(CheckoutViewIds.addressStreet1) as AddressInputLayout?
                (findViewCached(CheckoutViewIds.addressStreet1) as AddressInputLayout).setInputError(getString(CheckoutStrings.checkout_address_onfield_address1_blank))
            } else {
                (findViewCached(CheckoutViewIds.addressStreet1) as AddressInputLayout).resetState()
                address.address1 = (findViewCached(CheckoutViewIds.addressStreet1) as AddressInputLayout).text
            }
        }

        // The second street line is optional and never fails the form.
        findViewCached(CheckoutViewIds.addressStreet2)!!.let {
            if (!(it as AddressInputLayout).text.equals("", true)) {
                address.address2 = (findViewCached(CheckoutViewIds.addressStreet2) as AddressInputLayout).text
            }
        }

        findViewCached(CheckoutViewIds.addressCity)!!.let {
            if ((it as AddressInputLayout).text.equals("", true)) {
                sameAllInfo = false
                if (errorField == null) errorField = findViewCached(CheckoutViewIds.addressCity) as AddressInputLayout?
                (findViewCached(CheckoutViewIds.addressCity) as AddressInputLayout).setInputError(getString(CheckoutStrings.checkout_address_onfield_city_blank))
            } else {
                (findViewCached(CheckoutViewIds.addressCity) as AddressInputLayout).resetState()
                address.city = (findViewCached(CheckoutViewIds.addressCity) as AddressInputLayout).text
            }
        }

        // Checks addressPhone in guest address mode and addressPhoneBottom otherwise, matching the
        // field that onResume makes visible.
        findViewCached(CheckoutViewIds.addressPhoneBottom)!!.let {
            var phoneField: AddressInputLayout = (it as AddressInputLayout)
            if (isGuestAddressMode()) {
                findViewCached(CheckoutViewIds.addressPhone)!!.let { i ->
                    val guestPhoneField = i as AddressInputLayout
                    phoneField = guestPhoneField
                }
            }

            if (phoneField.text.equals("", true)) {
                sameAllInfo = false
                if (errorField == null) errorField = phoneField
                phoneField.setInputError(getString(CheckoutStrings.checkout_address_onfield_phone_blank))
            } else {
                phoneField.resetState()
                address.phone = phoneField.text
            }
        }

        if (isGuestAddressMode()) {
            findViewCached(CheckoutViewIds.addressEmail)!!.also {
                val emailField = (it as AddressInputLayout)
                if (!emailField.text.equals("", true) &&
                    Patterns.EMAIL_ADDRESS.matcher(emailField.text).matches()
                ) {
                    emailField.resetState()
                    address.email = emailField.text
                } else {
                    sameAllInfo = false
                    if (errorField == null) errorField = findViewCached(CheckoutViewIds.addressEmail) as AddressInputLayout?
                    emailField.setInputError(getString(CheckoutStrings.checkout_address_onfield_email_blank))
                }
            }
        }

        // This check can run after the guest email check above; when both pass, the account email
        // is written last and ends up in address.email.
        if (FeatureFlags.isResourceFlowEnabled()) {
            if (isGuestCheckout()) {
                findViewCached(CheckoutViewIds.addressAccountEmail)!!.also {
                    val emailField = (it as AddressInputLayout)
                    if (!emailField.text.equals("", true) &&
                        Patterns.EMAIL_ADDRESS.matcher(emailField.text).matches()
                    ) {
                        emailField.resetState()
                        address.email = emailField.text
                    } else {
                        sameAllInfo = false
                        if (errorField == null) errorField = findViewCached(CheckoutViewIds.addressAccountEmail) as AddressInputLayout?
                        emailField.setInputError(getString(CheckoutStrings.checkout_address_onfield_email_blank))
                    }
                }
            }
        }

        findViewCached(CheckoutViewIds.addressZipCode)!!.also {
            val zipCodeField = (it as AddressInputLayout)
            // Needs at least five characters, the same threshold as the lookup watcher: "1234"
            // shows an error, and "12345" is accepted.
            if (!zipCodeField.text.equals("", true) && zipCodeField.text.length >= 5) {
                zipCodeField.resetState()
                address.zipcode = zipCodeField.text
            } else {
                sameAllInfo = false
                if (errorField == null) errorField = findViewCached(CheckoutViewIds.addressZipCode) as AddressInputLayout?
                zipCodeField.setInputError(getString(CheckoutStrings.checkout_address_onfield_postal_code_blank))
            }
        }

        findViewCached(CheckoutViewIds.addressCity)!!.also {
            if ((it as AddressInputLayout).text.equals("", true)) {
                sameAllInfo = false
                if (errorField == null) errorField = findViewCached(CheckoutViewIds.addressCity) as AddressInputLayout?
                (findViewCached(CheckoutViewIds.addressCity) as AddressInputLayout).setInputError(getString(CheckoutStrings.checkout_address_onfield_city_blank))
            } else {
                (findViewCached(CheckoutViewIds.addressCity) as AddressInputLayout).resetState()
                address.city = (findViewCached(CheckoutViewIds.addressCity) as AddressInputLayout).text
            }
        }

        findViewCached(CheckoutViewIds.addressState)!!.also {
            // A null state fails the form. Otherwise state_id and country_id come from the chosen
            // State, with country_id converted by toInt.
            val state: State? = stateAdapter.stateAt((it as SpinnerInputLayout).getSelectedItemPosition())
            if (state != null) {
                address.state_id = state.id
                address.country_id = state.country_id.toInt()
            } else {
                // Only scroll to the state field when it is the sole invalid input
                if (sameAllInfo) {
                    (findViewCached(CheckoutViewIds.addressScroll) as ScrollView).fullScroll(ScrollView.FOCUS_DOWN)
                }
                sameAllInfo = false
                // The spinner is not an AddressInputLayout, so it is tracked apart from errorField
                // and announced only when no text field failed.
                if (errorSpinners == null) errorSpinners = findViewCached(CheckoutViewIds.addressState) as SpinnerInputLayout?
                it.setInputError(getString(CheckoutStrings.checkout_address_onfield_state_blank))
            }
        }

        // When a check fails, the inline errors stay and nothing is sent to the presenter.
        if (sameAllInfo) presenter.saveAddress(address)

        if (ActivityUtils.isAccessibilityEnabled(this)) {
            // Waits 500 ms on the main looper, then announces the EditText inside the first
            // failing field, or the spinner inside the state field when only the state failed.
            // After a successful check both are null and nothing is announced.
            Handler(Looper.getMainLooper()).postDelayed({
                errorField?.let { (it.findViewById<View>(CoreViewIds.input_edit_text)!! as EditText).announceFocus() }
                if (errorField == null) errorSpinners?.let { (it.findViewById<View>(CoreViewIds.input_spinner)!! as Spinner).announceFocus() }
            }, 500)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListeners(vararg views: View) {
        for (i in views.indices) {
            // Announces the touched field to accessibility services
            views[i].setOnTouchListener { _, _ ->
                if (ActivityUtils.isAccessibilityEnabled(this)
                    && i < 7
                ) views[i].sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                true
            }
        }
    }

    /**
     * Puts the choose-state placeholder at position 0 and then each session state name, so the
     * state at list index i sits at spinner position i + 1. A null state list leaves only the
     * placeholder. The spinner resets to the placeholder before the presenter is told the states
     * are loaded.
     */
    override fun setupStateSpinner() {
        val stateNames = mutableListOf<String>()
        stateNames.add(getString(CheckoutStrings.intro_choose_state))
        session.states?.let {
            for (state in it) {
                stateNames.add(state.name)
            }
        }
        stateAdapter = StateSpinnerAdapter(this, android.R.layout.simple_spinner_item, session.states, stateNames)
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = findViewCached(CheckoutViewIds.addressState) as SpinnerInputLayout
        spinner.setData(stateAdapter)
        spinner.setSelection(0)
        presenter.onStatesLoaded()
    }

    override fun injectDependencies() {
        // Reads the same extras, with the same defaults, as onCreate.
        Injector.inject(this, CheckoutRouteArgs.Args(intent.getBooleanExtra("is_shipping", true), intent.getBooleanExtra("in_edit_mode", false)))
    }

    /**
     * A null result or an empty place list clears the city, resets the state to the placeholder
     * and shows "City not found". Otherwise the first place fills the city, and its abbreviation
     * is matched against the session states. A match at list index 3 selects spinner position 4,
     * and the method returns on the first match. With no match, or with a null state on the place,
     * the state selection is left as it was.
     */
    override fun onCityFound(fetchStateCity: FetchStateCity?) {
        if (fetchStateCity?.places.isNullOrEmpty()) {
            (findViewCached(CheckoutViewIds.addressCity) as AddressInputLayout).setText("")
            (findViewCached(CheckoutViewIds.addressState) as SpinnerInputLayout).setSelection(0)
            (findViewCached(CheckoutViewIds.addressCity) as AddressInputLayout).setInputError("City not found")
        } else {
            fetchStateCity?.places?.let { places ->
                stateAbbreviation = "${places[0].stateAbbreviation}"
                (findViewCached(CheckoutViewIds.addressCity) as AddressInputLayout).setText(places[0].placeName)
                if (places[0].state != null) {
                    val states = session.states
                    if (!states.isNullOrEmpty()) {
                        for (i in states.indices) {
                            if (stateAbbreviation == states[i].abbr) {
                                // Position 0 is the "choose state" placeholder
                                (findViewCached(CheckoutViewIds.addressState) as SpinnerInputLayout).setSelection(i + 1)
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * With the resource flow flag on, this always opens the billing form whatever the argument
         * is; otherwise the argument sets the form type. No result is requested.
         */
        fun startAddress(context: Context, shipping: Boolean) {
            if (FeatureFlags.isResourceFlowEnabled()) {
                val intent = ActivityUtils.createIntent(context, AddressActivity::class.java)
                intent.putExtra("is_shipping", false)
                context.startActivity(intent)
            } else {
                val intent = ActivityUtils.createIntent(context, AddressActivity::class.java)
                intent.putExtra("is_shipping", shipping)
                context.startActivity(intent)
            }
        }
        /**
         * Opens the form in edit mode for a result, so onCheckoutDone returns RESULT_OK. The
         * context must be an Activity, or the cast throws. The flag handling of the form type
         * matches startAddress.
         */
        fun startEditAddress(context: Context, shipping: Boolean) {
            if (FeatureFlags.isResourceFlowEnabled()) {
                val intent = ActivityUtils.createIntent(context, AddressActivity::class.java)
                intent.putExtra("is_shipping", false)
                intent.putExtra("in_edit_mode", true)
                (context as Activity).startActivityForResult(intent, 5002)
            } else {
                val intent = ActivityUtils.createIntent(context, AddressActivity::class.java)
                intent.putExtra("is_shipping", shipping)
                intent.putExtra("in_edit_mode", true)
                (context as Activity).startActivityForResult(intent, 5002)
            }
        }
    }

    /**
     * On a cache miss it calls findViewById. A null result returns null from the function without
     * being stored, so a later call looks again, while a found view is stored and reused for the
     * life of the activity.
     */
    private fun findViewCached(resId: Int): View? {
        return viewCache.getOrPut(resId) { findViewById(resId) ?: return null }
    }
}
