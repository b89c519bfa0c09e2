/*
 * Invite form: the user types comma-separated addresses or adds them from a contact picker.
 * sendInvites cleans the field and checks each address, then either lists the bad ones in a dialog
 * or passes the cleaned text and the message to the presenter. A single message dialog is built
 * once in onCreate and reused by showMessages, and its dismiss button refreshes the presenter. On
 * success the presenter's call to openInviteSuccess replaces this screen with
 * InviteSuccessActivity. The invite link shown at the top comes from the session's current user
 * and can be copied to the clipboard.
 */
package com.jalledor.android.core.invite

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Patterns
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import base.BaseActivity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import di.Injector
import invitation.SendInviteView
import java.util.Arrays
import java.util.regex.Pattern
import javax.inject.Inject
import resources.ConfigStrings
import resources.CoreViewIds
import resources.DrawableRes
import resources.LayoutRes
import util.ActivityUtils
import utils.ImageUtils

class SendInviteActivity : BaseActivity(), SendInviteView {

    @Inject
    lateinit var presenter: SendInvitePresenter

    /**
     * Created once in onCreate; showMessages only shows it and swaps in a new adapter.
     */
    lateinit var dialogMarketList: Dialog
    lateinit var clipboardManager: ClipboardManager

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)

        val toolbar = findViewById<Toolbar>(CoreViewIds.toolbar)!!
        toolbar.setNavigationIcon(DrawableRes.icBack)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Null when there is no current user, which leaves the text empty; copyInviteLink copies
        // whatever this view shows.
        findViewById<AppCompatTextView>(CoreViewIds.inviteLinkText)!!.text = session.currentUser?.inviteCodeUrl

        val view = layoutInflater.inflate(LayoutRes.dialogMessageList, null)

        dialogMarketList = Dialog(this)
        dialogMarketList.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogMarketList.setContentView(view)

        view.findViewById<Button>(CoreViewIds.dismissButton)!!.setOnClickListener {
            dialogMarketList.cancel()
            presenter.refresh()
        }
        findViewById<LinearLayout>(CoreViewIds.copyLinkLayout)!!.setOnClickListener { copyInviteLink() }
        findViewById<AppCompatImageView>(CoreViewIds.contactPickerButton)!!.setOnClickListener { launchContactPicker() }
        findViewById<FrameLayout>(CoreViewIds.inviteButton)!!.setOnClickListener { sendInvites() }

        ImageUtils.setupLogo(findViewById<ImageView>(CoreViewIds.logoImage)!!)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This is an exact comparison with the flag set by InviteSuccessActivity.openSendInvite,
        // so an intent that carries other flags as well does not reset the form.
        if (intent.flags == Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) {
            // Clears the addresses and restores the default message, so a reused instance starts
            // fresh.
            findViewById<EditText>(CoreViewIds.emailsInput)!!.setText("")
            findViewById<EditText>(CoreViewIds.messageInput)!!.setText(getString(ConfigStrings.defaultInviteMessage))
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    override fun getLayoutId() = LayoutRes.activitySendInvite

    override fun injectDependencies() {
        Injector.inject(this, SendInviteModule())
    }

    private fun sendInvites() {
        val length = findViewById<EditText>(CoreViewIds.emailsInput)!!.text.toString().length
        if (length == 0) {
            val shake = Techniques.Shake
            YoYo.with(shake).playOn(findViewById<EditText>(CoreViewIds.emailsInput)!!)
            YoYo.with(shake).playOn(findViewById<AppCompatImageView>(CoreViewIds.contactPickerButton)!!)
            presenter.refresh()
        } else {
            findViewById<EditText>(CoreViewIds.emailsInput)!!.setText(findViewById<EditText>(CoreViewIds.emailsInput)!!.text.toString().lowercase())
            val emails = findViewById<EditText>(CoreViewIds.emailsInput)!!.text.toString()
            // drop spaces, collapse repeated commas, then trim a leading and a trailing comma
            val pattern = Pattern.compile(" ")
            // Only the plain space character is removed; tabs or line breaks stay in the text.
            val matcher = pattern.matcher(emails)
            val result1 = matcher.replaceAll("")
            val pattern1 = Pattern.compile(",+")
            val matcher1 = pattern1.matcher(result1)
            var result2 = matcher1.replaceAll(",")
            val firstCom = result2.take(1)

            if (firstCom == ",") {
                result2 = result2.substring(1, result2.length)
            }
            // This guard is needed because removing a lone leading comma can leave the string
            // empty, as "," becomes "".
            if (result2.isNotEmpty()) {
                val lastCom = result2.substring(result2.length - 1, result2.length)
                if (lastCom == ",") {
                    result2 = result2.substring(0, result2.length - 1)
                }
            }
            findViewById<EditText>(CoreViewIds.emailsInput)!!.setText(result2)
            // Input made only of commas and spaces cleans down to empty. The field is now blank,
            // so the recursive call ends in the shake branch and does not recurse again.
            if (result2.isEmpty()) {
                sendInvites()
            } else {
                val currentEmailText =
                    findViewById<EditText>(CoreViewIds.emailsInput)!!.text.toString().lowercase()

                // Splits on commas; the cleaning above leaves no empty trailing entry, so every
                // element is one candidate address.
                val emailArray = currentEmailText
                    .split("(,)".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val emailList = ArrayList(Arrays.asList(*emailArray))

                if (emailList.size > 0) {
                    val buildInvalidEmailsMessage = buildInvalidEmailsMessage(emailList)

                    if (buildInvalidEmailsMessage.isNotEmpty()) {
                        val messages = mutableListOf<String>().apply {
                            add(buildInvalidEmailsMessage)
                        }
                        showMessages(messages)
                    } else {
                        // The presenter gets the cleaned field text as one comma-joined string,
                        // not the parsed list.
                        val currentEmails =
                            findViewById<EditText>(CoreViewIds.emailsInput)!!.text.toString()
                        val currentReferralText =
                            findViewById<EditText>(CoreViewIds.messageInput)!!.text.toString()
                        presenter.sendInvites(currentEmails, currentReferralText)
                    }
                }
            }
        }
    }

    private fun buildInvalidEmailsMessage(messages: ArrayList<String>): String {
        var invalidEmailStr = ""
        for (message in messages) {
            if (!Patterns.EMAIL_ADDRESS.matcher(message).matches()) {
                invalidEmailStr += "$message, "
            }
        }
        if (invalidEmailStr.isNotEmpty()) {
            // remove the trailing ", "
            invalidEmailStr = invalidEmailStr.substring(0, invalidEmailStr.length - 2)
            var counter = 0
            var offset = 0

            // count the remaining separators to pick the singular or plural suffix
            var index =  0
            // Each comma found moves offset past it, and the scan ends when indexOf returns -1.
            // The counter ends one below the number of invalid entries.
            while (index != -1) {
                index = invalidEmailStr.indexOf(",", offset)
                if (index != -1) {
                    offset = index + 1
                    counter++
                }
            }
            return invalidEmailStr +
                if (counter >= 1) getString(ConfigStrings.invalidEmailsSuffixPlural)
                else getString(ConfigStrings.invalidEmailsSuffixSingular)
        }
        return invalidEmailStr
    }

    override fun showMessages(messages: MutableList<String>) {
        // Shown before the adapter is set. The dialog content was attached in onCreate; the list
        // lives in that view.
        dialogMarketList.show()
        val adapter = ArrayAdapter(this, LayoutRes.itemMessage, CoreViewIds.messageText, messages)
        dialogMarketList.findViewById<ListView>(CoreViewIds.messageList)!!.adapter = adapter
    }

    /**
     * Starts the picker only when some activity can handle an email pick; otherwise the click does
     * nothing. Request code 1000 is matched again in onActivityResult.
     */
    private fun launchContactPicker() {
        val contactPickerIntent = Intent(Intent.ACTION_PICK)
        contactPickerIntent.type = ContactsContract.CommonDataKinds.Email.CONTENT_TYPE
        if (contactPickerIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(contactPickerIntent, 1000)
        }
    }

    /**
     * Reads the Email.DATA column of the first row of the picked contact and appends it after ",
     * ". That space is stripped again by sendInvites, and the cursor is closed by use.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            val uri = data!!.data
            val cursor = contentResolver.query(uri!!, arrayOf(ContactsContract.CommonDataKinds.Email.DATA), null, null, null)
            cursor?.use {
                if (cursor.moveToFirst()) {
                    val emailIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
                    val email = cursor.getString(emailIdx)
                    val emailView = findViewById<EditText>(CoreViewIds.emailsInput)!!
                    val editText = emailView.text.toString()
                    if (editText.isEmpty()) {
                        emailView.setText(email)
                    } else {
                        emailView.setText("$editText, $email")
                        // Moves the caret to the end after the whole text has been replaced.
                        emailView.setSelection(emailView.text.length)
                    }
                }
            }
        }
    }

    /**
     * NO_HISTORY keeps the success screen out of the back stack once the user leaves it, and
     * finish removes this form as well.
     */
    override fun openInviteSuccess() {
        val intent = ActivityUtils.createIntent(this, InviteSuccessActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        startActivity(intent)
        finish()
    }

    private fun copyInviteLink() {
        // The label comes from resources; the copied text is whatever the link view displays,
        // which may be empty.
        val clip = ClipData.newPlainText(getString(ConfigStrings.inviteLinkLabel), findViewById<AppCompatTextView>(CoreViewIds.inviteLinkText)!!.text)
        clipboardManager.setPrimaryClip(clip)
        showMessage(getString(ConfigStrings.inviteLinkCopied))
    }
}
