/*
 * Collects a gift card recipient's name, email, message and delivery timing, and passes them to an
 * injected presenter. The activity is also the presenter's view: the presenter calls back to shake
 * invalid fields, show an email error, display or reset the delivery date, or open payment
 * selection with a client token. The email can be typed or picked from contacts, with the picker's
 * result read back in onActivityResult. Delivery is either immediate (the default) or a date
 * chosen in a calendar dialog. The chosen date goes to the presenter, which then calls
 * showDeliveryDate to update the screen.
 */
package com.jalledor.android.checkout.giftcard

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import base.BaseActivity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.jalledor.android.checkout.R
import com.jalledor.android.checkout.payment.SelectPaymentActivity2
import com.jalledor.android.core.R as CoreR
import com.jalledor.android.core.model.PaymentClientToken
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import di.Injector
import giftcard.GiftCardModule
import giftcard.GiftCardRecipientEmailPresenter
import giftcard.GiftCardRecipientEmailView
import java.util.Calendar
import java.util.GregorianCalendar
import javax.inject.Inject

class GiftCardRecipientEmailActivity : BaseActivity(),  GiftCardRecipientEmailView {

    @Inject
    lateinit var presenter: GiftCardRecipientEmailPresenter

    lateinit var toolbar: Toolbar
    /**
     * Replaced with a new dialog on every showCalendarDialog call, so onDateSelected always
     * dismisses the most recently opened one; it is only read after showCalendarDialog has
     * assigned it.
     */
    lateinit var calendarDialog: Dialog

    override fun getLayoutId(): Int = R.layout.activity_send_email_gift_card

    /**
     * Fills the presenter field; onCreate calls the presenter, so this must run first or the
     * lateinit access throws.
     */
    override fun injectDependencies() {
        Injector.inject(this, GiftCardModule())
    }

    /**
     * Called by the presenter to flag a field with a shake animation; the message and name
     * variants below do the same on their own fields.
     */
    override fun shakeEmailField() {
        val shake = YoYo.with(Techniques.Shake)
        shake.playOn(findViewById<View>(R.id.gift_recipient_email_field)!!)
    }

    override fun shakeMessageInput() {
        val shake = YoYo.with(Techniques.Shake)
        shake.playOn(findViewById<View>(R.id.gift_recipient_message_field)!!)
    }

    override fun shakeNameField() {
        val shake = YoYo.with(Techniques.Shake)
        shake.playOn(findViewById<View>(R.id.gift_recipient_name_field)!!)
    }

    /**
     * Handles only the contact-pick request code with RESULT_OK. It queries the returned URI for
     * the email column, takes the first row and writes that address into the email field. A null
     * cursor ends the method without changing anything.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickContactRequestCode && resultCode == Activity.RESULT_OK) {
            val contactUri = data?.data
            val projection = arrayOf(ContactsContract.CommonDataKinds.Email.DATA)
            val cursor = contentResolver.query(contactUri!!, projection, null, null, null) ?: return
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
                val email = cursor.getString(columnIndex)
                val emailEditText = findViewById<View>(R.id.gift_recipient_email_field)!! as EditText
                emailEditText.setText(email)
                cursor.close()
            }
        }
    }

    override fun showEmailError() {
        val emailEditText = findViewById<View>(R.id.gift_recipient_email_field)!! as EditText
        emailEditText.error = getString(CoreR.string.invalid_email)
    }

    override fun openPaymentSelection(paymentClientToken: PaymentClientToken) {
        SelectPaymentActivity2.start(this, true, paymentClientToken)
    }

    /**
     * Click handlers are wired before the presenter is attached, but they can only fire once
     * onCreate has returned. The "now" radio starts checked, so immediate delivery is the initial
     * choice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar = findViewById<View>(CoreR.id.toolbar)!! as Toolbar
        val calendarButton = findViewById<View>(R.id.gift_delivery_date_button)!! as Button
        calendarButton.setOnClickListener { this.onCalendarButtonClicked(it) }

        val pickContactButton = findViewById<View>(R.id.gift_pick_contact_button)!! as ImageView
        pickContactButton.setOnClickListener { this.onPickContactClicked(it) }

        val submitButton = findViewById<View>(R.id.gift_submit_button)!! as Button
        submitButton.setOnClickListener { this.onSubmitClicked(it) }

        presenter.attachView(this)

        toolbar.setNavigationIcon(CoreR.drawable.ic_back)
        toolbar.setNavigationOnClickListener { this.onToolbarNavigationClicked(it) }

        val toolbarTitle = toolbar.findViewById<View>(CoreR.id.toolbar_title)!! as TextView
        toolbarTitle.setText(R.string.gift_card_title)

        (findViewById<View>(R.id.gift_calendar_radio)!! as RadioButton).setOnClickListener { this.onCalendarRadioClicked(it) }
        (findViewById<View>(R.id.gift_now_radio)!! as RadioButton).isChecked = true
        (findViewById<View>(R.id.gift_now_radio)!! as RadioButton).setOnClickListener { this.onImmediateRadioClicked(it) }
    }

    /**
     * The view is detached before the base teardown, so the presenter stops calling back into a
     * destroyed activity.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    private fun onCalendarButtonClicked(view: View) {
        showCalendarDialog()
    }

    private fun onPickContactClicked(view: View) {
        pickContact()
    }

    /**
     * All three fields are passed exactly as typed, with no trimming, and the presenter decides
     * what is acceptable.
     */
    private fun onSubmitClicked(view: View) {
        val name = (findViewById<View>(R.id.gift_recipient_name_field)!! as EditText).text.toString()
        val email = (findViewById<View>(R.id.gift_recipient_email_field)!! as EditText).text.toString()
        val message = (findViewById<View>(R.id.gift_recipient_message_field)!! as EditText).text.toString()
        presenter.submitGiftCard(name, email, message)
    }

    /**
     * Both radios are set explicitly so the calendar option shows as chosen once a date has been
     * accepted.
     */
    override fun showDeliveryDate(deliveryDate: String) {
        val deliveryDateButton = findViewById<View>(R.id.gift_delivery_date_button)!! as Button
        deliveryDateButton.text = deliveryDate

        //set calendar radio to be selected
        (findViewById<View>(R.id.gift_now_radio)!! as RadioButton).isChecked = false
        (findViewById<View>(R.id.gift_calendar_radio)!! as RadioButton).isChecked = true
    }

    /**
     * Puts the delivery date button's text back to the default label resource, replacing any date
     * shown there.
     */
    override fun setSubmitButtonLabel() {
        val deliveryDateButton = findViewById<View>(R.id.gift_delivery_date_button)!! as Button
        deliveryDateButton.text = resources.getText(CoreR.string.delivery_date_label)
    }

    private fun onToolbarNavigationClicked(view: View) {
        onBackPressed()
    }

    private fun onCalendarRadioClicked(view: View) {
        showCalendarDialog()
    }

    private fun onImmediateRadioClicked(view: View) {
        presenter.chooseImmediate()
    }

    /**
     * The picker is filtered to email entries, so the returned URI points at an email row. If no
     * installed app handles the intent, the tap does nothing.
     */
    private fun pickContact() {
        val pickContact = Intent(Intent.ACTION_PICK)
        pickContact.type = ContactsContract.CommonDataKinds.Email.CONTENT_TYPE
        if (pickContact.resolveActivity(packageManager) != null) {
            startActivityForResult(pickContact, pickContactRequestCode)
        }
    }

    /**
     * Each call builds and shows a fresh dialog. The minimum date is the day after the current
     * date: opened on the 31st of a month, Calendar.add rolls the minimum to the 1st of the next
     * month.
     */
    private fun showCalendarDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_calendar, null)
        val layout = view as RelativeLayout

        calendarDialog = Dialog(this)
        calendarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        calendarDialog.setContentView(layout)
        calendarDialog.show()

        val calendar = layout.findViewById<View>(R.id.calendarView)!! as MaterialCalendarView
        val minDate = GregorianCalendar()
        minDate.add(Calendar.DATE, 1) // minimum date is tomorrow
        calendar.state().edit().setMinimumDate(minDate).commit()
        // The listener also fires on deselection with selected set to false, and onDateSelected
        // ignores that case.
        calendar.setOnDateChangedListener { widget, date, selected -> this.onDateSelected(widget, date, selected) }
    }

    /**
     * Only a positive selection reaches the presenter, and the dialog closes right after.
     */
    private fun onDateSelected(view: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        if (selected) {
            presenter.setDeliveryDate(date)
            calendarDialog.dismiss()
        }
    }

    companion object {
        /**
         * Shared by startActivityForResult and the check in onActivityResult, so both must use
         * this same value.
         */
        private val pickContactRequestCode = 1234
    }
}
