/*
 * Success screen shown after invites are sent: each click and the back button are forwarded to the
 * presenter. The presenter calls back into the view methods to show or hide the hint, list send
 * errors, reopen the invite form or go home. The presenter is attached in onCreate, refreshed on
 * each onResume, paused in onPause and detached only in onDestroy.
 */
package com.jalledor.android.core.invite

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import base.BaseActivity
import di.Injector
import invitation.InviteSuccessView
import javax.inject.Inject
import navigation.Navigator
import resources.CoreViewIds
import resources.LayoutRes
import util.ActivityUtils

class InviteSuccessActivity : BaseActivity(), InviteSuccessView {
    @Inject
    lateinit var presenter: InviteSuccessPresenter

    /**
     * Holds the most recent error dialog built by showSendErrors; it stays null until the first
     * error list is shown.
     */
    private var dialog: Dialog? = null

    override fun getLayoutId() = LayoutRes.activityInviteSuccess

    override fun injectDependencies() {
        Injector.inject(this, InviteSuccessModule())
    }

    /**
     * Back does not finish the activity directly; closing is left entirely to the presenter.
     */
    override fun onBackPressed() {
        presenter.onCloseClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<LinearLayout>(CoreViewIds.doneLayout)!!.setOnClickListener { presenter.onCloseClicked() }
        findViewById<LinearLayout>(CoreViewIds.inviteButton)!!.setOnClickListener { presenter.onInviteMoreClicked() }
        findViewById<TextView>(CoreViewIds.hintTextView)!!.setOnClickListener { presenter.onHintClicked() }
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.refresh()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }


    /**
     * REORDER_TO_FRONT brings a running SendInviteActivity forward instead of stacking a new one.
     * Its onNewIntent clears the form only when the incoming flags equal exactly this value.
     */
    override fun openSendInvite() {
        val intent = ActivityUtils.createIntent(this, SendInviteActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
    }

    /**
     * Builds a new dialog on each call and stores it in the dialog field, and the dismiss button
     * cancels whatever that field holds when clicked. The list is filled after show() from the
     * view inflated here, one row per error string.
     */
    @SuppressLint("InflateParams")
    override fun showSendErrors(sendInvitesErrors: MutableList<String>) {
        val view = layoutInflater.inflate(LayoutRes.dialogMessageList, null)
        dialog = Dialog(this)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(view)
        dialog?.show()
        view.findViewById<ListView>(CoreViewIds.messageList)!!.adapter = ArrayAdapter(this, LayoutRes.itemMessage, CoreViewIds.messageText, sendInvitesErrors)
        view.findViewById<Button>(CoreViewIds.dismissButton)!!.setOnClickListener { dialog!!.cancel() }
    }

    override fun hideHint() {
        findViewById<TextView>(CoreViewIds.hintTextView)!!.visibility = View.GONE
    }

    override fun showHint() {
        findViewById<TextView>(CoreViewIds.hintTextView)!!.visibility = View.VISIBLE
    }

    override fun openHome() {
        Navigator.openHome(this, true)
    }
}
